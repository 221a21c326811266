package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Tencent IM's image element (see V2TIMManager). With no server to scale and store
 * the picture, its image list holds the original (type 0), the thumbnail (type 1) and the large
 * image (type 2), in that order, all three being the given local file, whose path is their URL.
 */
public class V2TIMImageElem extends V2TIMElem {

    private final String path;
    private final List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path) {
        this.path = path;
        String uuid = UUID.randomUUID().toString();
        int[] size = imageSize(path);
        for (int type = 0; type <= 2; type++) {
            imageList.add(new V2TIMImage(uuid + "_" + type, type, fileSize(path), size[0], size[1], path));
        }
    }

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    /** One stored size of the picture. */
    public static class V2TIMImage {

        private final String uuid;
        private final int type;
        private final long size;
        private final int width;
        private final int height;
        private final String url;

        V2TIMImage(String uuid, int type, long size, int width, int height, String url) {
            this.uuid = uuid;
            this.type = type;
            this.size = size;
            this.width = width;
            this.height = height;
            this.url = url;
        }

        public String getUUID() {
            return uuid;
        }

        public int getType() {
            return type;
        }

        public long getSize() {
            return size;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }
    }
}
