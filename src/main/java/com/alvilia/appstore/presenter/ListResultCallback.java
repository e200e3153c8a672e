/*
 * Success callback of loadDetail: holds the click listener given at creation and passes it, with
 * each emitted value cast to Collection, to showCategoryItems, where the listener goes into every
 * mapped item. A value of another type throws ClassCastException.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.androidtools.base.ListItemAdapter.OnItemClickListener;

import java.util.Collection;

import rx.functions.Action1;

final class ListResultCallback implements Action1
{
    private final AppListPresenter2 presenter;
    private final OnItemClickListener category;

    private ListResultCallback(AppListPresenter2 presenter, OnItemClickListener category)
    {
        this.presenter = presenter;
        this.category = category;
    }

    public static Action1 create(AppListPresenter2 presenter, OnItemClickListener category)
    {
        return new ListResultCallback(presenter, category);
    }

    @Override
    public void call(Object value)
    {
        presenter.showCategoryItems(category, (Collection) value);
    }
}
