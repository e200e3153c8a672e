/*
 * Toggles a row's expandable section when its arrow is clicked, by forwarding to
 * DownloadManageAdapter.onExpandClick, which swaps the arrow icon and flips the stored expanded
 * flag.
 */
package com.alvilia.appstore.adapter2;

import android.view.View;

final class ExpandClickListener2 implements View.OnClickListener {
    private final DownloadManageAdapter adapter;

    private ExpandClickListener2(DownloadManageAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(DownloadManageAdapter adapter) {
        return new ExpandClickListener2(adapter);
    }

    @Override
    public void onClick(View v) {
        adapter.onExpandClick(v);
    }
}
