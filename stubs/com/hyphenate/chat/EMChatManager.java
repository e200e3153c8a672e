package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate IM SDK's chat manager, which the registry does not serve: keeps each
 * user's conversations in this process and plays the chat server between the users who log in here.
 * A sent message goes into its conversation, and a received copy into the conversation of each other
 * user it is for (the members of its group, or the user it is sent to).
 */
public class EMChatManager {

    /**
     * The SDK's error codes (EMError) for a call without a logged-in user and for a missing file.
     */
    private static final int USER_NOT_LOGIN = 201;
    private static final int FILE_NOT_FOUND = 400;

    private final Map<String, Map<String, EMConversation>> conversationsByUser = new LinkedHashMap<>();
    /**
     * The logged-in user's conversations, once loaded.
     */
    private Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private Handler handler;

    /**
     * Makes the logged-in user's conversations, with what arrived for them, the current ones.
     */
    public void loadAllConversations() {
        conversations = conversationsOf(EMClient.getInstance().getCurrentUser());
    }

    void close() {
        conversations = new LinkedHashMap<>();
    }

    /**
     * Null when there is no conversation with that id.
     */
    public EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return conversationOf(conversations, id, type, createIfNotExists);
    }

    public Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /**
     * Like the SDK, the result arrives after this returns (on the main thread), so a status callback
     * set just after the call still hears it. Sending needs a logged-in user.
     */
    public void sendMessage(final EMMessage message) {
        getConversation(message.getTo(), typeOf(message), true).appendMessage(message);
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(() -> finishSending(message));
    }

    private void finishSending(EMMessage message) {
        if (!EMClient.getInstance().isConnected()) {
            message.fail(USER_NOT_LOGIN, "User is not logged in");
        } else {
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                EMGroupManager groupManager = EMClient.getInstance().groupManager();
                groupManager.rejoin(message.getTo());
                for (Map.Entry<String, Map<String, EMConversation>> user : conversationsByUser.entrySet()) {
                    if (!user.getKey().equals(message.getFrom()) && groupManager.isMember(user.getKey(), message.getTo())) {
                        conversationOf(user.getValue(), message.getTo(), EMConversation.EMConversationType.GroupChat, true)
                                .appendMessage(message.receivedCopy());
                    }
                }
            } else if (!message.getTo().equals(message.getFrom())) {
                conversationOf(conversationsOf(message.getTo()), message.getFrom(), EMConversation.EMConversationType.Chat, true)
                        .appendMessage(message.receivedCopy());
                message.setDelivered();
            }
            message.succeed();
        }
        for (EMMessageListener listener : listeners) {
            listener.onMessageChanged(message, message.status());
        }
    }

    /**
     * Marks the received message as read by this user, so it is not acknowledged again.
     */
    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        if (!EMClient.getInstance().isConnected()) {
            throw new HyphenateException("user is not logged in");
        }
        EMConversation conversation = conversations.get(to);
        EMMessage message = conversation == null ? null : conversation.findMessage(messageId);
        if (message != null) {
            message.setAcked();
        }
    }

    /**
     * The picture is already in this process, so the thumbnail is the local image itself.
     */
    public void downloadThumbnail(EMMessage message) {
        EMImageMessageBody body = (EMImageMessageBody) message.getBody();
        if (new File(body.getLocalUrl()).exists()) {
            body.setThumbnail(body.getLocalUrl(), EMFileMessageBody.EMDownloadStatus.SUCCESSED);
            message.succeed();
        } else {
            body.setThumbnail("", EMFileMessageBody.EMDownloadStatus.FAILED);
            message.fail(FILE_NOT_FOUND, "file not found: " + body.getLocalUrl());
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    private Map<String, EMConversation> conversationsOf(String user) {
        return conversationsByUser.computeIfAbsent(user, key -> new LinkedHashMap<>());
    }

    private static EMConversation conversationOf(Map<String, EMConversation> conversations, String id,
                                                 EMConversation.EMConversationType type, boolean create) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && create) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    private static EMConversation.EMConversationType typeOf(EMMessage message) {
        return message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
    }
}
