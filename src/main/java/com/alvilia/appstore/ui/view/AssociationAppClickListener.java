/*
 * Binds a click handler to one ImageInfo so that a click on a view is forwarded as onItemClick
 * with that item and the clicked view. The constructor is private, so instances come only from
 * create.
 */
package com.alvilia.appstore.ui.view;

import android.view.View;

import com.alvilia.android.architecture.domain.params.ImageInfo;

final class AssociationAppClickListener implements View.OnClickListener {
    private final AssociationAppListView.AssociationAppClickHandler listener;
    private final ImageInfo params;

    private AssociationAppClickListener(AssociationAppListView.AssociationAppClickHandler listener, ImageInfo params) {
        this.listener = listener;
        this.params = params;
    }

    public static View.OnClickListener create(AssociationAppListView.AssociationAppClickHandler listener, ImageInfo params) {
        return new AssociationAppClickListener(listener, params);
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(params, v);
    }
}
