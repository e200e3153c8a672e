/*
 * Forwards a checkbox change to DownloadManageAdapter.onCheckChanged, which stores the flag that
 * onConfirmDelete later passes to the presenter's deleteTask.
 */
package com.alvilia.appstore.adapter2;

import android.widget.CompoundButton;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final DownloadManageAdapter adapter;

    private CheckChangeListener(DownloadManageAdapter adapter) {
        this.adapter = adapter;
    }

    public static CompoundButton.OnCheckedChangeListener create(DownloadManageAdapter adapter) {
        return new CheckChangeListener(adapter);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.onCheckChanged(buttonView, isChecked);
    }
}
