/*
 * Recycler-list base for app lists. It supplies the divider decoration and the RecyclerView to
 * BaseListFragment2. It injects dependencies once the view exists. It seeds the adapter with an
 * empty tabs header row and a footer on initial load. Presenter results reach it through showApps,
 * which replaces the adapter items. Error banners, item selection, retry and the empty state are
 * accepted but ignored here.
 */
package com.alvilia.appstore.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.appstore.adapter2.TabsItem;
import com.alvilia.appstore.ui.view.FooterAdapter;
import com.alvilia.appstore.ui.view.contract.AppListMarkerView;
import com.alvilia.appstore.uitls.DividerItemDecoration;
import com.galnobex.module.recycle.fix_container.LMRecyclerContainer;

import java.util.Collection;

public class RecyclerListFragment2 extends BaseListFragment2 implements AppListMarkerView {

    /**
     * Bound by a subclass from its layout; not read anywhere in this class.
     */
    LMRecyclerContainer container;

    RecyclerView recyclerView;

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Insets are given in dp and converted per device, e.g. the first inset of 90 dp becomes
        // 270 px on a density of 3.0.
        return new DividerItemDecoration(getContext(), 1)
                .setInsets(DensityUtils.dpToPx(getContext(), 90.0F), 0, 0, 0)
                .setGroupInsets(true, new int[]{DensityUtils.dpToPx(getContext(), 10.0F)});
    }

    @Override
    public void showBanner(ErrorResult error) {
    }

    @Override
    public void onItemSelected(MultiTypeDelegate data) {
    }

    @Override
    public void showApps(Collection<MultiTypeDelegate> records) {
        // Replaces the adapter items with the given records; the header and footer added in
        // onInitialLoad are added separately through addHeader and addFooter.
        getAdapter().setItems(records);
    }

    public void onRetry() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection happens after super.onViewCreated, so anything the superclass does during view
        // creation cannot rely on injected members.
        getComponent().inject(this);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return true;
    }

    @Override
    protected void onInitialLoad() {
        final TabsItem tab = new TabsItem();
        // No module tabs are loaded here; an empty list lets the row bind without tabs.
        tab.setTabs(new java.util.ArrayList<>());
        getAdapter().addHeader(tab);
        final FooterAdapter footer = new FooterAdapter();
        // The footer is added after the header, so the list reads header, items, footer.
        getAdapter().addFooter(footer);
    }

    @Override
    protected void onEmptyShown() {

    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

}
