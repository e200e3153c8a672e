package com.alvilia.appstore.adapter;

import com.hyphenate.chat.EMMessage;

/**
 * Runnable wrapper so the thumbnail download for one message can be run on another thread.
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
        ImageLoadTask.downloadThumbnail(message);
    }
}
