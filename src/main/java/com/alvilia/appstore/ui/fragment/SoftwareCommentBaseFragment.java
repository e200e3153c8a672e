/*
 * Comment list for one app, identified by serviceId, shown in a load-more recycler with a
 * no-comments tip. Every request includes the device id, plus the stored auth token when AppHelper
 * reports a login and null otherwise. loadItems pages through submitRating, while onEmptyShown,
 * onStart2 and onStop2 each call reportDownload with a size of 20. Results return through
 * showApps, which replaces the rows and toggles the tip and the container. One FooterAdapter is
 * both the data adapter and the load-more footer.
 */
package com.alvilia.appstore.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.ui.view.FooterAdapter;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.alvilia.appstore.ui.view.contract.LifecycleView;
import com.alvilia.appstore.uitls.DividerItemDecoration;
import com.galnobex.module.recycle.fix_container.LMRecyclerContainer;
import com.tendcloud.tenddata.TCAgent;

import java.util.Collection;

public class SoftwareCommentBaseFragment extends BaseListFragment implements LifecycleView, AppListView {
    /**
     * Read from the "serviceId" argument and passed to every request.
     */
    String serviceId;
    int itemId;
    /**
     * showApps changes its visibility, so it must be bound before any result arrives.
     */
    LMRecyclerContainer loadMoreContainer;
    /**
     * Bound by the subclass's onViewChanged and handed to the base list through getRecyclerView.
     */
    RecyclerView recyclerView;
    com.alvilia.appstore.ui.view.FooterAdapter adapter3;
    View noCommentsView;

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Divider inset 16 dp on both the left and the right.
        return new DividerItemDecoration(getContext(),
                1).setInsets(DensityUtils.dpToPx(getContext(), 16.0F), 0,
                DensityUtils.dpToPx(getContext(), 16.0F), 0);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected void loadItems(int size, int current) {
        // Stays null for anonymous users, so the request then carries only the device id to
        // identify the caller.
        String authToken = null;
        if (AppHelper.getInstance().isLoggedIn(getContext())) {
            authToken = PreferenceStore.getInstance(getContext()).getString("auth_token");
        }
        // The argument order is swapped from this method's signature; for example, loadItems(20,
        // 2) becomes submitRating(2, 20, ...).
        getAccountService().submitRating(current, size, serviceId, authToken, AppHelper.getInstance().getDeviceId2(getContext()));
    }

    @Override
    public void onItemSelected(MultiTypeDelegate delegate) {

    }

    /**
     * A reload: the first page replaces the rows, the loading row included. A null or empty
     * result hides the load-more container and shows the no-comments tip.
     * INVISIBLE keeps the container's space. Any items reverse both views.
     */
    @Override
    public void showApps(Collection<MultiTypeDelegate> collection) {
        super.showApps(collection);
        getAdapter().setItems(collection);
        if (collection == null || collection.size() == 0) {
            loadMoreContainer.setVisibility(View.INVISIBLE);
            noCommentsView.setVisibility(View.VISIBLE);
        } else {
            noCommentsView.setVisibility(View.GONE);
            loadMoreContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected AppListView getPresenterView() {
        return this;
    }

    @Override
    protected com.galnobex.module.recycle.fix_container.api.LoadMoreContainer getLoadMoreContainer() {
        return loadMoreContainer;
    }

    /**
     * createDataAdapter and createLoadMoreUIHandler share one lazily created FooterAdapter. Both
     * return the same instance, whichever is called first.
     */
    @Override
    protected MultiTypeDelegate createDataAdapter() {
        if (adapter3 == null) {
            adapter3 = new FooterAdapter();
        }
        return adapter3;
    }

    @Override
    protected com.galnobex.module.recycle.fix_container.api.LoadMoreUIHandler createLoadMoreUIHandler() {
        if (adapter3 == null) {
            adapter3 = new FooterAdapter();
        }
        return adapter3;
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return true;
    }

    @Override
    protected BaseInjectFragment getSelf() {
        return this;
    }

    /**
     * Left empty. Comments are fetched by onEmptyShown, onStart2 or loadItems.
     */
    @Override
    protected void onInitialLoad() {
    }

    /**
     * Reloads with a page size of 20, using the same token rule as loadItems.
     */
    @Override
    protected void onEmptyShown() {
        String authToken = null;
        if (AppHelper.getInstance().isLoggedIn(getContext())) {
            authToken = PreferenceStore.getInstance(getContext()).getString("auth_token");
        }
        getAccountService().reportDownload(20, serviceId, authToken, AppHelper.getInstance().getDeviceId2(getContext()));
    }

    @Override
    public void onStart2() {
        // Sends the same request as onEmptyShown, from the LifecycleView start hook.
        String authToken = null;
        if (AppHelper.getInstance().isLoggedIn(getContext())) {
            authToken = PreferenceStore.getInstance(getContext()).getString("auth_token");
        }
        getAccountService().reportDownload(20, serviceId, authToken, AppHelper.getInstance().getDeviceId2(getContext()));
    }

    @Override
    public void onStop2() {
        // The stop hook sends that same request again.
        String authToken = null;
        if (AppHelper.getInstance().isLoggedIn(getContext())) {
            authToken = PreferenceStore.getInstance(getContext()).getString("auth_token");
        }
        getAccountService().reportDownload(20, serviceId, authToken, AppHelper.getInstance().getDeviceId2(getContext()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Page tracking uses the runtime class's simple name, so the concrete subclass name is the
        // one reported.
        TCAgent.onPageStart(getContext(), getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        TCAgent.onPageEnd(getContext(), getClass().getSimpleName());
    }
}
