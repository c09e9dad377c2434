/* Stand-in for the Easemob chat SDK 2.x (not served): a chat message kept in memory. */
package com.easemob.chat;

public class EMMessage {

    /**
     * Only TXT here; Easemob also defines image, voice, video, location, file and command types.
     */
    public enum Type {
        TXT
    }

    private String from;
    private String to;
    private MessageBody body;
    private final long msgTime = System.currentTimeMillis();

    /** A message from the logged-in user. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage();
        message.from = EMChatManager.getInstance().currentUser();
        return message;
    }

    public void setReceipt(String username) {
        to = username;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
