/*
 * Contract that refreshes items from a ViewFactory collection, or updates a single BookInfo entry.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.androidtools.adapter.ViewFactory;

import java.util.Collection;

public interface ItemUpdateView {
    void updateItems(Collection<ViewFactory> data);

    void updateItem(BookInfo data);
}
