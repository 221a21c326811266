package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM's user profile (see V2TIMManager): with no profiles, the nickname is the
 * user ID and the face URL is empty.
 */
public class V2TIMUserFullInfo {

    private final String nickName;

    V2TIMUserFullInfo(String userID) {
        this.nickName = userID;
    }

    public String getFaceUrl() {
        return "";
    }

    public String getNickName() {
        return nickName;
    }
}
