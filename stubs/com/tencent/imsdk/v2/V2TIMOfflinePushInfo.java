package com.tencent.imsdk.v2;

/** Stand-in for Tencent IM's offline push info (see V2TIMManager): only a type, the app passes null. */
public class V2TIMOfflinePushInfo {
}
