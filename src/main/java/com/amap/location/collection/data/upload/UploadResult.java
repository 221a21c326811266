package com.amap.location.collection.data.upload;

/**
 * How an upload ended: code 0 when the collector took it, -1 otherwise, with the reason and the
 * ms spent when nothing answered.
 */
public class UploadResult {
    public static final UploadResult SUCCESS = new UploadResult(0, null, 0);
    public static final UploadResult FAILURE = new UploadResult(-1, null, 0);

    public final int code;
    public final String reason;
    public final int cost;

    public UploadResult(int code, String reason, int cost) {
        this.code = code;
        this.reason = reason;
        this.cost = cost;
    }
}
