package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Tencent IM's message manager (see V2TIMManager). A sent message is kept in memory
 * under the conversation with its receiver and reported sent at once; a message sent to the
 * logged-in user also reaches the advanced-message listeners as a new message. History gives back
 * what was kept.
 */
public class V2TIMMessageManager {

    /** One-to-one conversations by the logged-in user's and the peer's IDs, oldest message first. */
    private final Map<String, List<V2TIMMessage>> conversations = new HashMap<>();
    private final List<V2TIMAdvancedMsgListener> listeners = new ArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        message.textElem = new V2TIMTextElem(text);
        return message;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        message.imageElem = new V2TIMImageElem(imagePath);
        return message;
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO);
        message.videoElem = new V2TIMVideoElem(videoFilePath, duration, snapshotPath);
        return message;
    }

    /**
     * Sends from the logged-in user to receiver (one-to-one; groupID names a group, which the app
     * never sends to). Priority, online-only and push info mean nothing without a server.
     */
    public void sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                            boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                            V2TIMSendCallback<V2TIMMessage> callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        message.sender = self;
        message.userID = receiver;
        message.groupID = groupID;
        List<V2TIMMessage> conversation = conversations.get(self + "/" + receiver);
        if (conversation == null) {
            conversation = new ArrayList<>();
            conversations.put(self + "/" + receiver, conversation);
        }
        conversation.add(message);
        callback.onSuccess(message);
        if (self.equals(receiver)) {
            for (V2TIMAdvancedMsgListener listener : new ArrayList<>(listeners)) {
                listener.onRecvNewMessage(message);
            }
        }
    }

    /**
     * Up to count messages of the conversation with userID, newest first, starting after lastMsg
     * (or from the newest when lastMsg is null).
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> conversation = conversations.get(V2TIMManager.getInstance().getLoginUser() + "/" + userID);
        List<V2TIMMessage> page = new ArrayList<>();
        if (conversation != null) {
            int from = lastMsg == null ? conversation.size() - 1 : conversation.indexOf(lastMsg) - 1;
            for (int i = from; i >= 0 && page.size() < count; i--) {
                page.add(conversation.get(i));
            }
        }
        callback.onSuccess(page);
    }
}
