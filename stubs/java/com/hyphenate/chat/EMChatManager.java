// Stand-in for the Hyphenate chat SDK's EMChatManager: the signed-in user's conversations in the
// chat stand-in. A sent message joins the conversation with its user or group, and reaches the
// receiving user (or each other member of the group) unread.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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

    /**
     * The conversation with a user or group; null when there is none.
     */
    public EMConversation getConversation(String username) {
        return getAllConversations().get(username);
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
            add(account, message.to, message);
            if (message.chatType == EMMessage.ChatType.GroupChat) {
                EMGroup group = c.groupManager().groups.get(message.to);
                if (group == null) {
                    return;
                }
                List<String> members = new ArrayList<>(group.members);
                members.add(group.owner);
                for (String member : members) {
                    if (!member.equals(message.from)) {
                        add(c.account(member), message.to, message.received());
                    }
                }
            } else {
                add(c.account(message.to), message.from, message.received());
            }
        }
    }

    private static void add(EMClient.Account account, String with, EMMessage message) {
        EMConversation conversation = account.conversations.get(with);
        if (conversation == null) {
            conversation = new EMConversation(with, message.chatType == EMMessage.ChatType.GroupChat
                    ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat);
            account.conversations.put(with, conversation);
        }
        conversation.messages.add(message);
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
