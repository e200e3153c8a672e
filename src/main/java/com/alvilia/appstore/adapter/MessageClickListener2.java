/*
 * Adapts a chat message into a click listener that hands the message and the clicked view to the
 * owning adapter's onItemClick.
 */
package com.alvilia.appstore.adapter;

import android.view.View;

import com.hyphenate.chat.EMMessage;

final class MessageClickListener2 implements View.OnClickListener {

	private final ChatMessageAdapter owner;

	private final EMMessage message;

	private MessageClickListener2(ChatMessageAdapter owner, EMMessage message) {
		this.owner = owner;
		this.message = message;
	}

	/**
	 * Returns a new listener per call, bound to one message.
	 */
	public static View.OnClickListener create(ChatMessageAdapter owner, EMMessage message) {
		return new MessageClickListener2(owner, message);
	}

	@Override
	public void onClick(View view) {
		owner.onItemClick(message, view);
	}

}
