// Stand-in for the Hyphenate chat SDK's EMChatManager: the signed-in user's conversations in the
// chat stand-in. A sent message joins the conversation with its user or group.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    EMChatManager() {
    }

    /**
     * Conversations by user or group id; empty when nobody is signed in.
     */
    public Map<String, EMConversation> getAllConversations() {
        EMClient c = EMClient.getInstance();
        synchronized (c) {
            EMClient.Account account = c.signedIn();
            return account == null ? new LinkedHashMap<String, EMConversation>() : new LinkedHashMap<>(account.conversations);
        }
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * The conversations are held in memory from the start; nothing to load.
     */
    public void loadAllConversations() {
    }

    /**
     * Not signed in, the message goes nowhere.
     */
    public void sendMessage(EMMessage message) {
        EMClient c = EMClient.getInstance();
        synchronized (c) {
            EMClient.Account account = c.signedIn();
            if (account == null) {
                return;
            }
            EMConversation conversation = account.conversations.get(message.to);
            if (conversation == null) {
                conversation = new EMConversation(message.chatType == EMMessage.ChatType.GroupChat
                        ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat);
                account.conversations.put(message.to, conversation);
            }
            conversation.messages.add(message);
        }
    }

    /**
     * The messages go with the conversation either way.
     */
    public boolean deleteConversation(String username, boolean deleteMessages) {
        EMClient c = EMClient.getInstance();
        synchronized (c) {
            EMClient.Account account = c.signedIn();
            return account != null && account.conversations.remove(username) != null;
        }
    }
}
