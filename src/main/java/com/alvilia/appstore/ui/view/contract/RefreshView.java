/*
 * Contract that toggles a refresh indicator and hides a loading state.
 */
package com.alvilia.appstore.ui.view.contract;

public interface RefreshView {
    void setRefreshing(boolean activity);//刷新图标控制

    void hideLoading();
}
