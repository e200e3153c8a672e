/*
 * Base list fragment that gets an AppListPresenter2 injected in onCreate and connects it to the
 * subclass's list view. When the hosting context implements NavigationView, that context also
 * becomes the detail view. The presenter then follows the lifecycle: onStart on resume,
 * releaseView on pause, and onRefresh on destroy, followed by releasing the adapter's items.
 */
package com.alvilia.appstore.ui.fragment;

import android.os.Bundle;

import com.alvilia.appstore.presenter.AppListPresenter2;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.alvilia.appstore.ui.view.contract.NavigationView;

import javax.inject.Inject;

public abstract class BaseInjectFragment extends BaseListFragment2 {

    @Inject
    AppListPresenter2 accountService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null getSelf skips injection and leaves accountService null, which is why the
        // lifecycle methods below check it before use.
        if (getSelf() != null) {
            injectInto(getSelf());
            accountService.setView(getPresenterView());
            if (getContext() instanceof NavigationView) {
                accountService.setDetailView((NavigationView) getContext());
            }
        }
    }

    protected abstract AppListView getPresenterView();

    protected abstract BaseInjectFragment getSelf();

    protected void injectInto(BaseInjectFragment fragment) {
        getComponent().inject(fragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (accountService != null) {
            accountService.onRefresh();
        }
        // The adapter stays null when no RecyclerView existed during initRecyclerView.
        if (getAdapter() != null) {
            getAdapter().releaseItems();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (accountService != null) {
            accountService.releaseView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (accountService != null) {
            accountService.onStart();
        }
    }

    public AppListPresenter2 getAccountService() {
        return accountService;
    }

}
