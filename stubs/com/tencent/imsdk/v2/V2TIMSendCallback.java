package com.tencent.imsdk.v2;

/** Stand-in for Tencent IM's send callback (see V2TIMManager); the stand-in reports no progress. */
public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {

    void onProgress(int progress);
}
