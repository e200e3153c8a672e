/*
 * Shows an app's detail rows under a screenshot header and can show the screenshots full screen.
 * onEmptyShown asks loadAppByName for serviceId. Results arrive through showRecommended, which
 * adds the screenshot banner as a header; showApps, which fills the rows; and showCategory, which
 * is forwarded to a PageView host. Tapping a screenshot calls onItemSelected(item, position),
 * which toggles showType by adding a ViewPager to the WindowManager or removing it. onBackPressed
 * and onDestroyView both close the full-screen pager.
 */
package com.alvilia.appstore.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.alvilia.android.architecture.domain.PageResult;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.appstore.adapter2.DetailBannerItem;
import com.alvilia.appstore.adapter2.SoftwareBannerItem;
import com.alvilia.appstore.ui.activity.BaseDetailActivity2;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.alvilia.appstore.ui.view.contract.CategoryView;
import com.alvilia.appstore.ui.view.contract.PageView;
import com.alvilia.appstore.uitls.DividerItemDecoration;
import com.tendcloud.tenddata.TCAgent;

import java.util.Collection;
import java.util.List;

public class ScreenshotListFragment extends BaseInjectFragment implements
        DetailBannerItem.ItemSelectListener, BaseDetailActivity2.BackPressHandler, CategoryView {
    String serviceId;
    int itemId;
    RecyclerView recyclerView;
    DetailBannerItem screenshotAdapter;
    enum ShowType {
        ShowTypeNormal,
        ShowTypeFullScreen
    }
    /**
     * The pager last added to the window; it is kept after removal and passed back to getView on
     * the next full-screen open.
     */
    ViewPager screenshotPager;
    /**
     * Records whether the pager is on the window; each add or remove path updates it.
     */
    ShowType showType = ShowType.ShowTypeNormal;
    private void onPhotoClick(View v) {
        // Called with a null item and position -1: in full-screen mode this closes the pager, and
        // in normal mode the null item makes it a no-op.
        onItemSelected(null, -1);
    }
    private void bindClickListeners(List<MultiTypeDelegate> list) {
        // Only the first item is checked; if it already has a listener, the whole list is left as
        // is, so reopening doesn't replace listeners. Every element is cast to SoftwareBannerItem.
        if (!list.isEmpty()) {
            SoftwareBannerItem item = (SoftwareBannerItem) list.get(0);
            if (item.getClickListener() == null) {
                for (MultiTypeDelegate i: list) {
                    ((SoftwareBannerItem)i).setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onPhotoClick(v);
                        }
                    });
                }
            }
        }
    }
    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Divider inset 16 dp on the left and right, with setFooterInsets given false.
        return new DividerItemDecoration(getContext(),
                1).setInsets(DensityUtils.dpToPx(getContext(), 16.0F), 0,
                DensityUtils.dpToPx(getContext(), 16.0F), 0).setFooterInsets(false);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onItemSelected(MultiTypeDelegate item) {

    }

    /**
     * The detail rows replace the loading row; the screenshots stay the header above them.
     */
    @Override
    public void showApps(Collection<MultiTypeDelegate> collection) {
        getAdapter().setItems(collection);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host must be a BaseDetailActivity2, since the next step casts to it and registers
        // this fragment as its back handler.
        super.onCreate(savedInstanceState);
        ((BaseDetailActivity2)getActivity()).setBackHandler(this);
    }

    @Override
    protected AppListView getPresenterView() {
        return this;
    }

    @Override
    protected BaseInjectFragment getSelf() {
        return this;
    }

    @Override
    protected void onInitialLoad() {

    }

    @Override
    protected void onEmptyShown() {
        getAccountService().loadAppByName(serviceId);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return true;
    }

    @Override
    public void onItemSelected(DetailBannerItem item, int position) {
        WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        if (showType == ShowType.ShowTypeFullScreen) {
            //remove fullScreen picture mode
            if (screenshotPager != null) {
                windowManager.removeView(screenshotPager);
            }
            showType = ShowType.ShowTypeNormal;
        } else if (showType == ShowType.ShowTypeNormal && item != null) {
            // A local adapter for the overlay that shadows the field, so the header banner keeps
            // its own instance while both share the same item list.
            DetailBannerItem screenshotAdapter = new DetailBannerItem();
            bindClickListeners((List<MultiTypeDelegate>)item.getItems());
            screenshotAdapter.setItems(item.getItems());
            screenshotAdapter.setItemSelectListener(this);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // Not focusable and not touch-modal, so key events, back included, go to the activity
            // window below, and touches outside the pager pass through to the windows behind it.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            screenshotPager = (ViewPager)screenshotAdapter.getView(getContext(), screenshotPager, null);
            windowManager.addView(screenshotAdapter.getView(getContext(), screenshotPager, null), params);
            //should scroll to item position
            screenshotPager.setCurrentItem(position);
            showType = ShowType.ShowTypeFullScreen;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when it closes the full-screen pager, which consumes the back press;
        // otherwise it returns false.
        if (showType == ShowType.ShowTypeFullScreen) {
            WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
            if (screenshotPager != null) {
                windowManager.removeView(screenshotPager);
            }
            showType = ShowType.ShowTypeNormal;
            return true;
        }
        return false;
    }

    @Override
    public void showRecommended(Collection<MultiTypeDelegate> banner) {
        // Each call builds a fresh banner and adds it as another header.
        screenshotAdapter = new DetailBannerItem();
        screenshotAdapter.setItems(banner);
        screenshotAdapter.setItemSelectListener(this);
        getAdapter().addHeader(screenshotAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        TCAgent.onPageStart(getContext(), getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        if (showType == ShowType.ShowTypeFullScreen) {
            WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
            if (screenshotPager != null) {
                // removeViewImmediate removes the overlay synchronously, so it is gone before the
                // view hierarchy is torn down.
                windowManager.removeViewImmediate(screenshotPager);
            }
            showType = ShowType.ShowTypeNormal;
        }
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        TCAgent.onPageEnd(getContext(), getClass().getSimpleName());
    }

    @Override
    public void showCategory(PageResult page) {
        // The page is forwarded only when the hosting context implements PageView; otherwise it is
        // dropped.
        if (getContext() instanceof PageView) {
            ((PageView)getContext()).showCategoryInfo(page);
        }
    }
}
