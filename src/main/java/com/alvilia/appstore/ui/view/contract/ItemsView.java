/*
 * Contract passing one BookInfo, a collection of ChapterInfo entries, and single ChapterInfo
 * updates to a view.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.ChapterInfo;

import java.util.Collection;

public interface ItemsView {
    void showBanner(BookInfo data);

    void showItems(Collection<ChapterInfo> data);

    void showItem(ChapterInfo data);
}
