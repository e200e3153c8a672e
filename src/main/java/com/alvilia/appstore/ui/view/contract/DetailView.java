/*
 * Extends the app-list contract with a callback taking one AppUpdateItem.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.appstore.adapter2.AppUpdateItem;

public interface DetailView extends AppListView {
    void showBanner(AppUpdateItem appInfo);//显示顶部应用信息item
}
