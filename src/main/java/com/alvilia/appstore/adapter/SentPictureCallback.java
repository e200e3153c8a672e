/*
 * SDK status callback for outgoing messages, attached for both sent images and sent text. Success
 * and error both call adapter.showSendError, which toasts only for a FAIL status and refreshes the
 * rows on every call. Progress is posted to the UI thread only when a picture holder was given.
 */
package com.alvilia.appstore.adapter;

import android.app.Activity;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;

class SentPictureCallback implements EMCallBack {
    final ChatMessageAdapter adapter;
    final EMMessage message;
    final ChatMessageAdapter.SentPictureHolder holder;

     SentPictureCallback(ChatMessageAdapter adapter, EMMessage message, ChatMessageAdapter.SentPictureHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder =holder;
    }

    /**
     * Writes the percentage as text when the layout has that view, e.g. 75 becomes "75%".
     */
    static void updateProgress(ChatMessageAdapter.SentPictureHolder holder, int progress) {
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
        // Text messages attach this callback with a null holder, so their progress reports are
        // skipped.
        if (holder != null) {
            ((Activity) adapter.context).runOnUiThread(EntryIndexTask.create(holder, progress));
        }
    }
}
