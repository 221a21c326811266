package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM's conversation manager (see V2TIMManager). It keeps no unread counts,
 * as nothing in the app reads them, so clearing one always succeeds.
 */
public class V2TIMConversationManager {

    V2TIMConversationManager() {
    }

    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp,
                                                    long cleanSequence, V2TIMCallback callback) {
        callback.onSuccess();
    }
}
