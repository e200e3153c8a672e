package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Hyphenate IM SDK's group manager, which the registry does not serve: keeps each
 * user's groups in this process. The app's backend creates a clan's group and puts its members in
 * it, so a group is known from the first time it is asked for, until the user leaves it; sending to
 * it again (the greeting after a new join) makes the user a member again.
 */
public class EMGroupManager {

    private final Map<String, Map<String, EMGroup>> groupsByUser = new HashMap<>();
    /**
     * The logged-in user's groups; a null value marks a group the user has left.
     */
    private Map<String, EMGroup> groups = new HashMap<>();

    /**
     * Makes the logged-in user's groups the current ones.
     */
    public void loadAllGroups() {
        groups = groupsByUser.computeIfAbsent(EMClient.getInstance().getCurrentUser(), user -> new HashMap<>());
    }

    /**
     * Null for a group the user has left.
     */
    public EMGroup getGroup(String groupId) {
        if (!groups.containsKey(groupId)) {
            groups.put(groupId, new EMGroup(groupId));
        }
        return groups.get(groupId);
    }

    public void leaveGroup(String groupId) throws HyphenateException {
        checkLoggedIn();
        groups.put(groupId, null);
    }

    public void blockGroupMessage(String groupId) throws HyphenateException {
        joinedGroup(groupId).setMsgBlocked(true);
    }

    public void unblockGroupMessage(String groupId) throws HyphenateException {
        joinedGroup(groupId).setMsgBlocked(false);
    }

    void rejoin(String groupId) {
        if (groups.get(groupId) == null) {
            groups.put(groupId, new EMGroup(groupId));
        }
    }

    boolean isMember(String user, String groupId) {
        Map<String, EMGroup> userGroups = groupsByUser.get(user);
        return userGroups != null && userGroups.get(groupId) != null;
    }

    void close() {
        groups = new HashMap<>();
    }

    private EMGroup joinedGroup(String groupId) throws HyphenateException {
        checkLoggedIn();
        EMGroup group = getGroup(groupId);
        if (group == null) {
            throw new HyphenateException("not a member of group " + groupId);
        }
        return group;
    }

    private void checkLoggedIn() throws HyphenateException {
        if (!EMClient.getInstance().isConnected()) {
            throw new HyphenateException("user is not logged in");
        }
    }
}
