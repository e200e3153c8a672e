/*
 * Success callback of loadByIds: keeps the caller's list and SelectionView and passes them, with
 * each emitted value cast to StateListResult, to showRankedItems, which shows the grouped result
 * only on a SummaryView.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.StateListResult;
import com.alvilia.appstore.ui.view.contract.SelectionView;

import java.util.List;

import rx.functions.Action1;

final class RankedListCallback implements Action1
{
    private final AppListPresenter2 presenter;
    /**
     * Held by reference, so the caller's list is the one the mapper receives.
     */
    private final List items;
    private final SelectionView listener;

    private RankedListCallback(AppListPresenter2 presenter, List items, SelectionView listener)
    {
        this.presenter = presenter;
        this.items = items;
        this.listener = listener;
    }

    public static Action1 create(AppListPresenter2 presenter, List items, SelectionView listener)
    {
        return new RankedListCallback(presenter, items, listener);
    }

    @Override
    public void call(Object value)
    {
        presenter.showRankedItems(items, listener, (StateListResult) value);
    }
}
