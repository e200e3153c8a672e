/*
 * Contract that hands a view multi-type list items, plus inherited selection and error callbacks.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;

import java.util.Collection;

public interface AppListView extends SelectionView, ErrorView {
    void showApps(Collection<MultiTypeDelegate> data);//应用列表
}
