package com.tencent.imsdk.v2;

/** Stand-in for Tencent IM's download callback (see V2TIMElem); no progress is reported. */
public interface V2TIMDownloadCallback {

    void onProgress(V2TIMElem.V2ProgressInfo progressInfo);

    void onSuccess();

    void onError(int code, String desc);
}
