package com.alvilia.appstore.adapter;

/**
 * Runnable that later calls SentPictureCallback.updateProgress with the holder and index captured when it was
 * created.
 */
final class EntryIndexTask implements Runnable {
    private final ChatMessageAdapter.SentPictureHolder entry;
    private final int index;

    private EntryIndexTask(ChatMessageAdapter.SentPictureHolder entry, int index) {
        this.entry = entry;
        this.index = index;
    }

    public static Runnable create(ChatMessageAdapter.SentPictureHolder entry, int index) {
        return new EntryIndexTask(entry, index);
    }

    @Override
    public void run() {
        SentPictureCallback.updateProgress(entry, index);
    }
}
