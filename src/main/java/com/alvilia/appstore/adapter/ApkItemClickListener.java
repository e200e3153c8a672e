/*
 * Forwards a click on an APK row to ApkManagerAdapter.toggleItem, passing the AppInfo and view
 * holder captured when the listener was made, so the adapter can flip that app's flag and refresh
 * that row's checkbox.
 */
package com.alvilia.appstore.adapter;

import android.view.View;

import com.alvilia.appstore.adapter2.AppInfo;

final class ApkItemClickListener implements View.OnClickListener {
    private final ApkManagerAdapter adapter;
    private final AppInfo app;
    private final ApkManagerAdapter.ApkItemViewHolder holder;

    private ApkItemClickListener(ApkManagerAdapter adapter, AppInfo app, ApkManagerAdapter.ApkItemViewHolder holder) {
        this.adapter = adapter;
        this.app = app;
        this.holder = holder;
    }

    public static View.OnClickListener create(
            ApkManagerAdapter adapter, AppInfo app, ApkManagerAdapter.ApkItemViewHolder holder) {
        // A new instance is made on each bind, so the captured app and holder match what the row
        // shows at that moment.
        return new ApkItemClickListener(adapter, app, holder);
    }

    @Override
    public void onClick(View v) {
        adapter.toggleItem(app, holder, v);
    }
}
