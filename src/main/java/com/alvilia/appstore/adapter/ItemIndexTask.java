package com.alvilia.appstore.adapter;

/**
 * Runnable that later calls ReceivedPictureCallback.updateProgress with the holder and index captured when it was
 * created.
 */
final class ItemIndexTask implements Runnable {
    private final ChatMessageAdapter.ReceivedPictureHolder item;
    private final int index;

    private ItemIndexTask(ChatMessageAdapter.ReceivedPictureHolder item, int index) {
        this.item = item;
        this.index = index;
    }

    public static Runnable create(ChatMessageAdapter.ReceivedPictureHolder item, int index) {
        return new ItemIndexTask(item, index);
    }

    @Override
    public void run() {
        ReceivedPictureCallback.updateProgress(item, index);
    }
}
