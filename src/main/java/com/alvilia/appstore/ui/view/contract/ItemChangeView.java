/*
 * Callback reporting a changed multi-type item together with its list position.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;

public interface ItemChangeView {
    void onItemChanged(int position, MultiTypeDelegate item);
}
