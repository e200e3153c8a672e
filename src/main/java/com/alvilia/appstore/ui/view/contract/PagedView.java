/*
 * App-list contract that adds a page number, one AppUpdateItem and a call to hide the empty state.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.appstore.adapter2.AppUpdateItem;

public interface PagedView extends AppListView {
    void showPage(int page);

    void showBanner(AppUpdateItem data);//显示顶部轮播图

    void hideEmpty();
}
