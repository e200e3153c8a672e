/*
 * Combines the user and app-list contracts with a search response and a list of keyword strings.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.android.architecture.domain.params.ProductDetailResponse;

import java.util.List;

public interface SearchView extends UserView, AppListView {
    void showSearch(ProductDetailResponse data);

    void showKeywords(List<String> data);
}
