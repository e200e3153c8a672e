/*
 * Same shape as AssociationAppClickListener, but routes the click to onActionClick instead of
 * onItemClick. This lets one handler tell an action click from an item click on the same
 * ImageInfo.
 */
package com.alvilia.appstore.ui.view;

import android.view.View;

import com.alvilia.android.architecture.domain.params.ImageInfo;

final class AssociationAppDelegateClickListener implements View.OnClickListener {
    private final AssociationAppListView.AssociationAppClickHandler listener;
    private final ImageInfo params;

    private AssociationAppDelegateClickListener(AssociationAppListView.AssociationAppClickHandler listener, ImageInfo params) {
        this.listener = listener;
        this.params = params;
    }

    public static View.OnClickListener create(AssociationAppListView.AssociationAppClickHandler listener, ImageInfo params) {
        return new AssociationAppDelegateClickListener(listener, params);
    }

    @Override
    public void onClick(View v) {
        listener.onActionClick(params, v);
    }
}
