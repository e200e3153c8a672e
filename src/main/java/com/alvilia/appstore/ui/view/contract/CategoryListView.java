/*
 * App-list contract that also receives a collection of ProductDetail entries.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.android.architecture.domain.params.ProductDetail;

import java.util.Collection;

public interface CategoryListView extends AppListView {
    void showCategories(Collection<ProductDetail> data);
}
