package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM's user profile (see V2TIMManager): a user's nickname is their user ID
 * and the face URL is empty, until the logged-in user sets their own with setSelfInfo.
 */
public class V2TIMUserFullInfo {

    private String nickName;
    private String faceUrl = "";

    public V2TIMUserFullInfo() {
    }

    V2TIMUserFullInfo(String userID) {
        this.nickName = userID;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }
}
