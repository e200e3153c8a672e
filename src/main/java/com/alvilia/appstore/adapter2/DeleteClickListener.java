/*
 * Opens the delete-confirmation dialog when a row's delete button is clicked, by forwarding the
 * clicked view to DownloadManageAdapter.onDeleteClick.
 */
package com.alvilia.appstore.adapter2;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    private final DownloadManageAdapter adapter;

    private DeleteClickListener(DownloadManageAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(DownloadManageAdapter adapter) {
        return new DeleteClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        adapter.onDeleteClick(v);
    }
}
