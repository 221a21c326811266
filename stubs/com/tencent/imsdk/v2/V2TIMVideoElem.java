/*
 * Builds a video element from local files, with fresh random UUIDs per element, where Tencent IM's
 * UUIDs name the files stored on its server.
 */
package com.tencent.imsdk.v2;

import java.util.UUID;

/**
 * Stand-in for Tencent IM's video element (see V2TIMManager): it carries the given local video
 * and snapshot files, and its downloads copy them to the path asked for.
 */
public class V2TIMVideoElem extends V2TIMElem {

    private final String videoPath;
    private final int duration;
    private final String snapshotPath;
    private final String videoUUID = UUID.randomUUID().toString();
    private final String snapshotUUID = UUID.randomUUID().toString();
    private final int[] snapshotSize;

    V2TIMVideoElem(String videoPath, int duration, String snapshotPath) {
        this.videoPath = videoPath;
        this.duration = duration;
        this.snapshotPath = snapshotPath;
        this.snapshotSize = imageSize(snapshotPath);
    }

    public String getSnapshotUUID() {
        return snapshotUUID;
    }

    public long getSnapshotSize() {
        return fileSize(snapshotPath);
    }

    public int getSnapshotWidth() {
        return snapshotSize[0];
    }

    public int getSnapshotHeight() {
        return snapshotSize[1];
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public String getVideoUUID() {
        return videoUUID;
    }

    public long getVideoSize() {
        return fileSize(videoPath);
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getDuration() {
        return duration;
    }

    public void downloadSnapshot(String path, V2TIMDownloadCallback callback) {
        copy(snapshotPath, path, callback);
    }

    public void downloadVideo(String path, V2TIMDownloadCallback callback) {
        copy(videoPath, path, callback);
    }
}
