/*
 * App-list contract extended with a PageResult callback and a separate collection of recommended
 * multi-type items.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.android.architecture.domain.PageResult;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;

import java.util.Collection;

public interface CategoryView extends AppListView {
    void showCategory(PageResult data);

    void showRecommended(Collection<MultiTypeDelegate> items);
}
