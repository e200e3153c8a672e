/*
 * Pages a ranked list through a load-more container. loadItems asks the account service for one
 * page at rangeValue, and results come back to this fragment through showApps, or through
 * showBanner on error. rangeValue is parsed from range in onInitialLoad, so range must hold an
 * integer value before the first load. A single FooterAdapter, created by whichever factory method
 * runs first, serves as both the load-more UI handler and the data adapter. onStart and onStop
 * bracket each visit with TCAgent page events keyed by the runtime class's simple name.
 */
package com.alvilia.appstore.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.alvilia.android.architecture.domain.KeyValueRange;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.appstore.ui.view.FooterAdapter;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.galnobex.module.recycle.fix_container.LMRecyclerContainer;
import com.galnobex.module.recycle.fix_container.api.LoadMoreContainer;
import com.galnobex.module.recycle.fix_container.api.LoadMoreUIHandler;
import com.tendcloud.tenddata.TCAgent;

import java.util.Collection;

/**************************************************************
 *
 * 主要功能：基础加载更多
 **************************************************************/
public class BaseLoadMoreFragment extends BaseListFragment {

  RecyclerView recyclerView;
  LMRecyclerContainer loadMoreContainer;
  FooterAdapter footerAdapter;
  /**
   * 当前加载的参数对象
   */
  KeyValueRange range;
  /**
   * 当前加载的参数值
   */
  int rangeValue;

  @Override protected void loadItems(final int page, final int pageSize) {
    // The size goes before the page index: page 2 of 20 becomes loadRanked(rangeValue, 20, 2,
    // this).
    getAccountService().loadRanked(rangeValue, pageSize, page, this);
  }

  @Override public void showBanner(ErrorResult error) {
    // Passes code 0 and the error's text to the container's footer; error must not be null, since
    // its message is read.
    loadMoreContainer.loadMoreError(0, error.getMessage());
  }

  @Override public void onItemSelected(MultiTypeDelegate item) {
  }

  /**
   * The first page replaces the loading row, and the base classes reset the page and the
   * placeholder state, so the next page loads once.
   */
  @Override public void showApps(Collection<MultiTypeDelegate> apps) {
    getAdapter().setItems(apps);
    super.showApps(apps);
    // A null or empty page ends the load-more cycle on the container.
    if ((apps == null || apps.size() == 0)) loadMoreContainer.loadMoreFinish(true, false);
  }

  @Override protected AppListView getPresenterView() {
    return this;
  }

  @Override protected LoadMoreUIHandler createLoadMoreUIHandler() {
    if (footerAdapter == null) footerAdapter = new FooterAdapter();
    return footerAdapter;
  }

  @Override protected MultiTypeDelegate createDataAdapter() {
    if (footerAdapter == null) footerAdapter = new FooterAdapter();
    return footerAdapter;
  }

  @Override protected LoadMoreContainer getLoadMoreContainer() {
    return loadMoreContainer;
  }

  public KeyValueRange getRange() {
    return range;
  }

  @NonNull @Override protected BaseInjectFragment getSelf() {
    return this;
  }

  @Override public void onStart() {
    super.onStart();
    TCAgent.onPageStart(getContext(), getClass().getSimpleName());
  }

  @Override public void onStop() {
    super.onStop();
    TCAgent.onPageEnd(getContext(), getClass().getSimpleName());
  }

  @Override protected void onInitialLoad() {
    // Throws if range is unset or its value is not an integer, so range must be assigned before
    // this runs.
    rangeValue = Integer.parseInt(range.getValue());
  }

  @Override protected void onEmptyShown() {
    // Requests the banner for the same rangeValue with the fixed arguments 1 and 20.
    getAccountService().loadBanner(rangeValue, 1, 20, this);
  }

  @NonNull @Override protected RecyclerView getRecyclerView() {
    return recyclerView;
  }
}
