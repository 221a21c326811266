package com.amap.location.upload;

/**
 * One piece of collected data for the collector: its type (TYPE_FPS or TYPE_TRACK) and its bytes,
 * which the collection replaces by their packed form (setPayload) before the upload.
 */
public class UploadItem {
    public static final byte TYPE_FPS = 1;
    public static final byte TYPE_TRACK = 2;

    private final byte type;
    private byte[] payload;

    public UploadItem(byte type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }

    public byte getType() {
        return type;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    /**
     * What is uploaded: the payload.
     */
    public byte[] getData() {
        return payload;
    }
}
