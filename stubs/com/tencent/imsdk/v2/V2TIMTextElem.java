package com.tencent.imsdk.v2;

/** Stand-in for Tencent IM's text element (see V2TIMManager). */
public class V2TIMTextElem extends V2TIMElem {

    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
