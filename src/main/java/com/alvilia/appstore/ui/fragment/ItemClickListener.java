/*
 * Adapter click listener that passes each item click to its owning RecyclerListFragment's
 * notifyItemClick. Instances come only from create.
 */
package com.alvilia.appstore.ui.fragment;

import android.view.View;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.base.ListItemAdapter.OnItemClickListener;

final class ItemClickListener implements OnItemClickListener {
    private final RecyclerListFragment owner;
    private ItemClickListener(RecyclerListFragment owner) {
        this.owner = owner;
    }

    public static OnItemClickListener create(RecyclerListFragment owner) {
        return new ItemClickListener(owner);
    }

    @Override
    public void onItemClick(MultiTypeDelegate adapter, View view) {
        owner.notifyItemClick(adapter, view);
    }
}
