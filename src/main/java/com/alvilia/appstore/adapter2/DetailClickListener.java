/*
 * Forwards a click on a row's detail button to DownloadManageAdapter.handleClick, which starts the
 * software detail screen for that item.
 */
package com.alvilia.appstore.adapter2;

import android.view.View;

final class DetailClickListener implements View.OnClickListener {
    private final DownloadManageAdapter adapter;

    private DetailClickListener(DownloadManageAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(DownloadManageAdapter adapter) {
        return new DetailClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        adapter.handleClick(v);
    }
}
