/*
 * Adapts an RxJava Action1 to ItemPresenter: each emitted result is cast to VideoResponse and
 * passed, together with the held presenter, to the static onVideoLoaded; any other type throws
 * ClassCastException.
 */
package com.alvilia.appstore.ui.activity;

import com.alvilia.android.architecture.domain.params.VideoResponse;

import rx.functions.Action1;

final class ItemListCallback implements Action1 {
    private final ItemPresenter presenter;

    private ItemListCallback(ItemPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ItemPresenter presenter) {
        return new ItemListCallback(presenter);
    }

    @Override
    public void call(Object result) {
        ItemPresenter.onVideoLoaded(this.presenter, (VideoResponse) result);
    }

}
