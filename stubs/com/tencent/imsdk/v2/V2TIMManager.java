package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent IM (a cloud chat service that can't be had here), with only what
 * the app calls. Nothing goes over a network: messages stay in this process's memory (see
 * V2TIMMessageManager). login takes any signature (there is no server to check it) and makes the
 * user the one this device is logged in as. Profiles: a user's nickname is their user ID and the
 * face URL is empty, except what the logged-in user sets for themself (kept in memory).
 */
public class V2TIMManager {

    /** The user this device is logged in as; "" before a login. */
    private String loginUser = "";

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private V2TIMUserFullInfo selfInfo = new V2TIMUserFullInfo(loginUser);

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    /** Logs in as userID, at once; another user's profile is dropped with the last login. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!userID.equals(loginUser)) {
            loginUser = userID;
            selfInfo = new V2TIMUserFullInfo(userID);
        }
        callback.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** Answers at once with one entry for each requested ID, in the same order. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> infos = new ArrayList<>();
        for (String userID : userIDList) {
            infos.add(loginUser.equals(userID) ? selfInfo : new V2TIMUserFullInfo(userID));
        }
        callback.onSuccess(infos);
    }

    /** Takes the face URL and nickname that info sets (a null one stays as it was), at once. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (info.getFaceUrl() != null && !info.getFaceUrl().isEmpty()) {
            selfInfo.setFaceUrl(info.getFaceUrl());
        }
        if (info.getNickName() != null) {
            selfInfo.setNickname(info.getNickName());
        }
        callback.onSuccess();
    }
}
