/*
 * Callback reporting which multi-type list item was selected.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;

public interface SelectionView {
    void onItemSelected(MultiTypeDelegate item);
}
