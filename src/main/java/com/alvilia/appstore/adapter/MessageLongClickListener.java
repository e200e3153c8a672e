/*
 * Listens for long presses on a message bubble, one per bind. It forwards to
 * adapter.onItemLongClick, which hands the message and view to the listener's onLongClick.
 */
package com.alvilia.appstore.adapter;

import android.view.View;

import com.hyphenate.chat.EMMessage;

final class MessageLongClickListener implements View.OnLongClickListener {
    private final ChatMessageAdapter adapter;
    private final EMMessage message;

    private MessageLongClickListener(ChatMessageAdapter adapter, EMMessage message1) {
        this.adapter = adapter;
        this.message = message1;
    }

    public static View.OnLongClickListener create(ChatMessageAdapter adapter, EMMessage message1) {
        return new MessageLongClickListener(adapter, message1);
    }

    @Override
    public boolean onLongClick(View v) {
        // The adapter returns true in every case, so the press counts as consumed and no click
        // follows.
        return this.adapter.onItemLongClick(this.message, v);
    }
}
