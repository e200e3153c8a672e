/*
 * Listens for taps on a sent text row's status icon, one per bind. A tap forwards the message to
 * adapter.onStatusClick, which reaches the MessageActionListener's onStatusClick when one is set.
 */
package com.alvilia.appstore.adapter;

import android.view.View;

import com.hyphenate.chat.EMMessage;

final class StatusClickListener implements View.OnClickListener {
    private final ChatMessageAdapter adapter;
    private final EMMessage message;

    private StatusClickListener(ChatMessageAdapter adapter, EMMessage message1) {
        this.adapter = adapter;
        this.message = message1;
    }

    /**
     * Returned as the plain interface type.
     */
    public static View.OnClickListener create(ChatMessageAdapter adapter, EMMessage message1) {
        return new StatusClickListener(adapter, message1);
    }

    @Override
    public void onClick(View v) {
        this.adapter.onStatusClick(this.message, v);
    }
}
