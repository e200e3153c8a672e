package com.alvilia.appstore.ui.view;

import android.view.View;

/**
 * Listens to long clicks on the anchor view of a popup menu.
 *
 */
final class PopupLongClickListener implements View.OnLongClickListener {
    /**
     * Holds the menu for as long as the anchor keeps this listener.
     */
    private final PopupMenu menu;

    private PopupLongClickListener(PopupMenu menu) {
        this.menu = menu;
    }

    /**
     * Static factory method to create a new instance of {@link android.view.View.OnLongClickListener} for
     * {@link PopupMenu}.
     *
     * @param menu the menu which will respond to long-clicks
     * @return a new instance of {@link android.view.View.OnLongClickListener}
     */
    public static View.OnLongClickListener create(PopupMenu menu) {
        return new PopupLongClickListener(menu);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns the menu's result, which is always true, so the long click is consumed.
        return menu.showOnLongClick(v);
    }
}
