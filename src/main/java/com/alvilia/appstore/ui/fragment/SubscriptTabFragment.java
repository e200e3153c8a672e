/*
 * Adds three actions to the tab screen: a badge on the download-center image, opening the download
 * manager with a title extra, and opening the user-management page or the search page. The
 * navigator comes from NavigatorFactory and extras are built with a BundleBuilder. subscriptImage
 * and searchText are bound by a subclass, so these methods only work once the view is bound.
 */
package com.alvilia.appstore.ui.fragment;

import com.alvilia.android.architecture.data.support.BundleBuilder;
import com.alvilia.android.architecture.data.support.BundleBuilderProvider;
import com.alvilia.appstore.navigation.ActivityNavigator;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.ui.activity.DownLoadManageActivity_;
import com.alvilia.appstore.ui.activity.RxSearchActivity_;
import com.alvilia.appstore.ui.view.SubscriptImageView;
import com.alvilia.appstore.ui.view.contract.ToggleView;

public class SubscriptTabFragment extends TabFragment2 implements ToggleView {
    SubscriptImageView subscriptImage;

    @Override
    public void setChecked(boolean checked) {
        // subscriptImage is null until the view is bound, so calling setChecked earlier throws.
        this.subscriptImage.setScriptShown(checked);
    }

    public void openDownloadManager() {
        ((ActivityNavigator) NavigatorFactory.getInstance().get()).startActivityWithBundle(getContext(), DownLoadManageActivity_.class,
                ((BundleBuilder) BundleBuilderProvider.getProvider().get()).putString("title", "下载管理").getBundle());
    }

    public void openUserPage() {
        ((ActivityNavigator) NavigatorFactory.getInstance().get()).startManageActivity(getContext());
    }

    /**
     * Passes whatever the search box currently shows as the "keyword" extra, so an empty box sends
     * an empty keyword.
     */
    public void openSearchPage() {
        ((ActivityNavigator) NavigatorFactory.getInstance().get()).startActivityWithBundle(getContext(), RxSearchActivity_.class,
                ((BundleBuilder) BundleBuilderProvider.getProvider().get())
                .putString("keyword", searchText.getText().toString()).getBundle());
    }
}
