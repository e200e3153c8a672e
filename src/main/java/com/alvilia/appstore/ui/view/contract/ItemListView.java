/*
 * Selection and error contract, plus callbacks for list items with an int flag and for a list of
 * strings.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;

import java.util.Collection;
import java.util.List;

public interface ItemListView extends SelectionView, ErrorView {
    void showItems(Collection<MultiTypeDelegate> data, int success);

    void showNames(List<String> data);
}
