// Stand-in for the Hyphenate chat SDK's EMMessage: a text message from the signed-in user to a user
// or a group.
package com.hyphenate.chat;

public class EMMessage {
    public enum ChatType {
        Chat, GroupChat
    }

    String from;
    String to;
    String text;
    ChatType chatType = ChatType.Chat;
    boolean unread;

    EMMessage(String from, String to, String text) {
        this.from = from;
        this.to = to;
        this.text = text;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, content);
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }
}
