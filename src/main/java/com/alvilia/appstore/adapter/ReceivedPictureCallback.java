/*
 * SDK status callback attached to a received image message while its thumbnail is pending or
 * downloading. Success and error both call adapter.showSendError, which toasts only for a FAIL
 * status and refreshes the rows on every call. Progress is posted to the UI thread as a runnable
 * built from the holder and percentage.
 */
package com.alvilia.appstore.adapter;

import android.app.Activity;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;

class ReceivedPictureCallback implements EMCallBack {
    final ChatMessageAdapter adapter;
    final EMMessage message;
    final ChatMessageAdapter.ReceivedPictureHolder holder;

    ReceivedPictureCallback(ChatMessageAdapter adapter, EMMessage message, ChatMessageAdapter.ReceivedPictureHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }

    /**
     * Writes the percentage as text when the layout has that view, e.g. 42 becomes "42%".
     */
    static void updateProgress( ChatMessageAdapter.ReceivedPictureHolder holder, int progress) {
        if (holder.percentageText != null) {
            holder.percentageText.setText(progress + "%");
        }
    }

    @Override
    public void onSuccess() {
        adapter.showSendError(message);
    }

    @Override
    public void onError(int code, String error) {
        adapter.showSendError(message);
    }

    @Override
    public void onProgress(int progress, String status) {
        // Without a holder progress is ignored; posting through runOnUiThread keeps view changes
        // on the UI thread whatever thread reports them.
        if (holder != null) {
            ((Activity) adapter.context).runOnUiThread(ItemIndexTask.create(holder, progress));
        }
    }
}
