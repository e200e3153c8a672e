/*
 * Click listener that forwards the clicked view to GroupChatActivity.togglePanel; it differs from
 * OwnerClickListener only in the activity method it calls.
 */
package com.alvilia.appstore.ui.activity;

import android.view.View;

final class SecondOwnerClickListener implements View.OnClickListener {
    private final GroupChatActivity owner;

    private SecondOwnerClickListener(GroupChatActivity owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(GroupChatActivity owner) {
        return new SecondOwnerClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        owner.togglePanel(view);
    }
}
