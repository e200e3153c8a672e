/*
 * Click listener forwarding the clicked view to GroupChatActivity.sendInputText; it holds a strong
 * reference to the activity while attached to a view.
 */
package com.alvilia.appstore.ui.activity;

import android.view.View;

final class OwnerClickListener implements View.OnClickListener {
    private final GroupChatActivity owner;

    private OwnerClickListener(GroupChatActivity owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(GroupChatActivity owner) {
        return new OwnerClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        owner.sendInputText(view);
    }
}
