// Stand-in for the Hyphenate IM SDK (see README).
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new HashMap<>();

    public void loadAllConversations() {
    }

    /**
     * Unlike the SDK, this sends nothing: it files the message in memory and calls the callback at
     * once.
     */
    public synchronized void sendMessage(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            if (message.callback != null) {
                message.callback.onError(EMClient.USER_NOT_LOGIN, "User is not logged in");
            }
            return;
        }
        message.from = user;
        EMConversation conversation = conversations.get(message.getTo());
        if (conversation == null) {
            conversations.put(message.getTo(), conversation = new EMConversation());
        }
        conversation.messages.add(message);
        if (message.callback != null) {
            message.callback.onSuccess();
        }
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }
}
