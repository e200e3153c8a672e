/*
 * Listens for taps on a message bubble, created once per bind for that row's message. A tap
 * forwards the message and view to adapter.onItemClick, which reaches the MessageActionListener
 * when one is set.
 */
package com.alvilia.appstore.adapter;

import android.view.View;

import com.hyphenate.chat.EMMessage;

final class MessageClickListener implements View.OnClickListener {
    private final ChatMessageAdapter adapter;
    private final EMMessage message;

    private MessageClickListener(ChatMessageAdapter adapter, EMMessage message1) {
        this.adapter = adapter;
        this.message = message1;
    }

    /**
     * Returned as the plain interface type.
     */
    public static View.OnClickListener create(ChatMessageAdapter adapter, EMMessage message1) {
        return new MessageClickListener(adapter, message1);
    }

    @Override
    public void onClick(View v) {
        this.adapter.onItemClick(this.message, v);
    }
}
