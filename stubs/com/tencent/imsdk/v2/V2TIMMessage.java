package com.tencent.imsdk.v2;

import java.util.UUID;

/**
 * Stand-in for Tencent IM's message (see V2TIMManager): one element of one type, with the sender
 * and the conversation that V2TIMMessageManager.sendMessage sets.
 */
public class V2TIMMessage {

    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 2;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 3;

    public static final int V2TIM_PRIORITY_NORMAL = 0;

    private final int elemType;
    private final String msgID = UUID.randomUUID().toString();
    V2TIMTextElem textElem;
    V2TIMImageElem imageElem;
    V2TIMVideoElem videoElem;
    String sender;
    String userID;
    String groupID;

    V2TIMMessage(int elemType) {
        this.elemType = elemType;
    }

    public int getElemType() {
        return elemType;
    }

    public String getMsgID() {
        return msgID;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMVideoElem getVideoElem() {
        return videoElem;
    }

    public String getSender() {
        return sender;
    }

    /** The peer of a one-to-one message. */
    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    /** The sender's face URL: the stand-in has no profiles, so it is empty. */
    public String getFaceUrl() {
        return "";
    }
}
