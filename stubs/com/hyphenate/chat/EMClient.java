package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * Stand-in for the Hyphenate IM SDK's client, which the registry does not serve: keeps the logged-in
 * user and the chat and group managers in this process. There is no chat server, so a login always
 * succeeds and "connected" means logged in.
 */
public class EMClient {

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser = "";
    private boolean connected;

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Records the user; with no server to check the password against, it is not used.
     */
    public void login(String userName, String password, EMCallBack callback) {
        currentUser = userName;
        connected = true;
        callback.onSuccess();
    }

    /**
     * The user's conversations and groups stay in this process for the next login; no push token
     * exists here, so unbindToken changes nothing.
     */
    public void logout(boolean unbindToken) {
        currentUser = "";
        connected = false;
        chatManager.close();
        groupManager.close();
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Empty while nobody is logged in.
     */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
