package com.tencent.imsdk.v2;

/** Stand-in for Tencent IM's read receipt (see V2TIMManager): only a type, as none is ever made. */
public class V2TIMMessageReceipt {
}
