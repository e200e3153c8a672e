/*
 * Adds pull-to-refresh on top of BaseListFragment. After the list setup it wires the subclass's
 * refresh handler, header view and UI handler into the container. It also ends the refresh
 * animation whenever the list shows apps or an error banner.
 */
package com.alvilia.appstore.ui.fragment;

import android.view.View;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.galnobex.module.recycle.fix_container.api.PTRCallback;
import com.galnobex.module.recycle.fix_container.api.PTRContainer;
import com.galnobex.module.recycle.fix_container.api.PTRUIHandler;

import java.util.Collection;

/**
 * 可下拉刷新控件的列表
 * <p/>
 * 这里将加载显示控件的具体实现隐藏
 */
public abstract class RefreshListFragment extends BaseListFragment {

    /**
     * Both an error banner and an app list end a running pull-to-refresh, so the spinner stops on
     * either outcome.
     */
    @Override
    public void showBanner(ErrorResult error) {
        super.showBanner(error);
        // A null container turns off all refresh handling, leaving a plain list.
        if (getContainer() != null) {
            getContainer().refreshComplete();
        }
    }

    @Override
    public void showApps(Collection<MultiTypeDelegate> apps) {
        super.showApps(apps);
        if (getContainer() != null) {
            getContainer().refreshComplete();
        }
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        if (getContainer() != null) {
            getContainer().setPTRHandler(getPTRHandler());
            //设置显示刷新的View
            getContainer().setHeaderView(getHeaderView());
            // The load-more handler is registered as a UI handler of the container, next to the
            // header view set above.
            getContainer().addPTRUIHandler(getLoadMoreHandler());
        }
    }

    protected abstract View getHeaderView();

    protected abstract PTRCallback getPTRHandler();

    protected abstract PTRUIHandler getLoadMoreHandler();

    /**
     * 返回实现了刷新区间的列表控件
     */
    protected abstract PTRContainer getContainer();

}
