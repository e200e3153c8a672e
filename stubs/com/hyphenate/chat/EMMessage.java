package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.io.File;
import java.util.UUID;

/**
 * Stand-in for the Hyphenate IM SDK's message, which the registry does not serve: a text or image
 * message made in this process, with its send status and status callback. EMChatManager sends it
 * and hands a received copy to the users it goes to.
 */
public class EMMessage {

    public enum ChatType {
        Chat, GroupChat
    }

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    private final String msgId;
    private final long msgTime;
    private final Type type;
    private final EMMessageBody body;
    private final String from;
    private final String to;
    private final Direct direct;
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;
    private int progress;
    private int error;
    private boolean acked;
    private boolean delivered;
    private boolean unread;
    private EMCallBack callback;

    private EMMessage(String msgId, long msgTime, Type type, EMMessageBody body, String from, String to,
                      Direct direct) {
        this.msgId = msgId;
        this.msgTime = msgTime;
        this.type = type;
        this.body = body;
        this.from = from;
        this.to = to;
        this.direct = direct;
    }

    private static EMMessage createSendMessage(Type type, EMMessageBody body, String to) {
        return new EMMessage(UUID.randomUUID().toString(), System.currentTimeMillis(), type, body,
                EMClient.getInstance().getCurrentUser(), to, Direct.SEND);
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return createSendMessage(Type.TXT, new EMTextMessageBody(content), username);
    }

    /**
     * Null when the image file does not exist. Nothing is uploaded, so sendOriginalImage changes
     * nothing.
     */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        if (!new File(filePath).exists()) {
            return null;
        }
        return createSendMessage(Type.IMAGE, new EMImageMessageBody(filePath), username);
    }

    /**
     * The copy that reaches a receiver: unread until its conversation is marked read.
     */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(msgId, msgTime, type, body, from, to, Direct.RECEIVE);
        copy.chatType = chatType;
        copy.status = Status.SUCCESS;
        copy.unread = true;
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /**
     * The other side of the conversation: the receiver of a sent message, the sender of a received
     * one.
     */
    public String getUserName() {
        return direct == Direct.SEND ? to : from;
    }

    public Direct direct() {
        return direct;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    /**
     * No message made in this process carries attributes, so the default is the answer.
     */
    public boolean getBooleanAttribute(String attribute, boolean defaultValue) {
        return defaultValue;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public int progress() {
        return progress;
    }

    public int getError() {
        return error;
    }

    public boolean isAcked() {
        return acked;
    }

    void setAcked() {
        acked = true;
    }

    public boolean isDelivered() {
        return delivered;
    }

    void setDelivered() {
        delivered = true;
    }

    boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    void succeed() {
        status = Status.SUCCESS;
        progress = 100;
        error = 0;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    void fail(int code, String description) {
        status = Status.FAIL;
        error = code;
        if (callback != null) {
            callback.onError(code, description);
        }
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
