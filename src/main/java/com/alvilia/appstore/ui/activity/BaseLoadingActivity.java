package com.alvilia.appstore.ui.activity;

import com.alvilia.appstore.presenter.AppListPresenter;

/**
 * The base activity plus the names ApkManageActivity uses: showLoading and hideLoading are the
 * base's goBack and goForward (the loading dialog), and the download repository is the shared
 * presenter, whose removeAll deletes stored package rows by id.
 */
public abstract class BaseLoadingActivity extends BaseActivity {

    public void showLoading() {
        goBack();
    }

    public void hideLoading() {
        goForward();
    }

    public AppListPresenter getDownloadRepository() {
        return getActivityComponent();
    }
}
