package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate IM SDK's group, which the registry does not serve. The group's name is
 * kept on the chat server, which this process has not got, so the group id stands for it.
 */
public class EMGroup {

    private final String groupId;
    private boolean msgBlocked;

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupId;
    }

    public boolean isMsgBlocked() {
        return msgBlocked;
    }

    void setMsgBlocked(boolean msgBlocked) {
        this.msgBlocked = msgBlocked;
    }
}
