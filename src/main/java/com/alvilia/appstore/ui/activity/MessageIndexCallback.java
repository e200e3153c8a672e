/*
 * Popup menu item listener that captures one EMMessage when the menu is built, so a later click
 * passes that message together with the clicked position to GroupChatActivity.copyOrDeleteMessage.
 */
package com.alvilia.appstore.ui.activity;

import com.alvilia.appstore.ui.view.PopupMenu;
import com.hyphenate.chat.EMMessage;

final class MessageIndexCallback implements PopupMenu.OnItemClickListener {
    private final GroupChatActivity owner;
    private final EMMessage message;

    private MessageIndexCallback(GroupChatActivity owner, EMMessage message) {
        this.owner = owner;
        this.message = message;
    }

    public static PopupMenu.OnItemClickListener create(GroupChatActivity owner, EMMessage message) {
        return new MessageIndexCallback(owner, message);
    }

    @Override
    public void onItemClick(int position) {
        owner.copyOrDeleteMessage(message, position);
    }
}
