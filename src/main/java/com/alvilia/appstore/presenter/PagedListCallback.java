/*
 * Success callback of loadListByIds: captures the caller's list and SelectionView, then passes
 * them with each emitted value, cast to StateListResult, to showRankedList, which shows the mapped
 * list through showApps on any AppListView.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.StateListResult;
import com.alvilia.appstore.ui.view.contract.SelectionView;

import java.util.List;

import rx.functions.Action1;

final class PagedListCallback implements Action1
{
    private final AppListPresenter2 presenter;
    /**
     * The same list object the caller passed, stored by reference.
     */
    private final List items;
    private final SelectionView listener;

    private PagedListCallback(AppListPresenter2 presenter, List items, SelectionView listener)
    {
        this.presenter = presenter;
        this.items = items;
        this.listener = listener;

    }

    public static Action1 create(AppListPresenter2 presenter, List items, SelectionView listener)
    {
        return new PagedListCallback(presenter, items, listener);
    }

    @Override
    public void call(Object value)
    {
        presenter.showRankedList(items, listener, (StateListResult) value);
    }
}
