/*
 * RxJava Action1 that delivers each BookListResponse to the JoinGroupFragment given at creation by
 * calling handleJoinListResult. The action keeps a strong reference to that fragment for as long
 * as it stays subscribed.
 */
package com.alvilia.appstore.ui.fragment;

import com.alvilia.android.architecture.domain.params.BookListResponse;

import rx.functions.Action1;

final class ParamsAction implements Action1<BookListResponse> {
    private final JoinGroupFragment fragment;

    private ParamsAction(final JoinGroupFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<BookListResponse> create(final JoinGroupFragment joinGroupFragment) {
        return new ParamsAction(joinGroupFragment);
    }

    @Override
    public void call(final BookListResponse bookListResponse) {
        this.fragment.handleJoinListResult(bookListResponse);
    }
}
