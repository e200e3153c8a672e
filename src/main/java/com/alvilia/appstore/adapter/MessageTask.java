package com.alvilia.appstore.adapter;

import com.hyphenate.chat.EMMessage;

/**
 * Runnable wrapper so showSendError for one message can be posted and run later.
 */
final class MessageTask implements Runnable {
    private final EMMessage message;

    private MessageTask(EMMessage message) {
        this.message = message;
    }

    public static Runnable create(EMMessage message) {
        return new MessageTask(message);
    }

    @Override
    public void run() {
        ChatMessageAdapter.showSendError(message);
    }
}
