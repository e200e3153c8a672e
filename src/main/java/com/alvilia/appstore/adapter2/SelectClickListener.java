/*
 * Handles the row's main progress button by calling DownloadManageAdapter.notifySelected with the
 * Context captured when the row was bound, not the clicked view's own context.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.view.View;

final class SelectClickListener implements View.OnClickListener {
    private final DownloadManageAdapter adapter;
    private final Context context;

    private SelectClickListener(DownloadManageAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    public static View.OnClickListener create(DownloadManageAdapter adapter, Context context) {
        return new SelectClickListener(adapter, context);
    }

    @Override
    public void onClick(View v) {
        adapter.notifySelected(context, v);
    }
}
