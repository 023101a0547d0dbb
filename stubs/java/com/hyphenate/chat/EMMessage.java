// Stand-in for the Hyphenate chat SDK's EMMessage: a text, image or video message from one user to a
// user or a group, stamped with the time it was made.
package com.hyphenate.chat;

public class EMMessage {
    public enum ChatType {
        Chat, GroupChat
    }

    public enum Type {
        TXT, IMAGE, VIDEO
    }

    String from;
    String to;
    private final Type type;
    private final EMMessageBody body;
    ChatType chatType = ChatType.Chat;
    long msgTime = System.currentTimeMillis();
    boolean unread;

    EMMessage(String from, String to, Type type, EMMessageBody body) {
        this.from = from;
        this.to = to;
        this.type = type;
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, Type.TXT, new EMTextMessageBody(content));
    }

    public static EMMessage createVideoSendMessage(String videoPath, int timeLength, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, Type.VIDEO, new EMVideoMessageBody(videoPath, timeLength));
    }

    /**
     * The same message as the receiver holds it: not read yet.
     */
    EMMessage received() {
        EMMessage copy = new EMMessage(from, to, type, body);
        copy.chatType = chatType;
        copy.msgTime = msgTime;
        copy.unread = true;
        return copy;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
