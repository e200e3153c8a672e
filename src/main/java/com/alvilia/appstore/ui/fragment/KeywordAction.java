package com.alvilia.appstore.ui.fragment;

import com.alvilia.android.architecture.domain.params.BookListResponse;

import rx.functions.Action1;

/**
 * Callback that keeps the keyword given at creation and passes it, with each BookListResponse, to
 * showCachedList. Other emitted types fail the cast.
 */
final class KeywordAction implements Action1 {
    private final String keyword;
    private final JoinGroupFragment owner;
    
    private KeywordAction(final JoinGroupFragment owner, final String keyword) {
        super();
        this.owner = owner;
        this.keyword = keyword;
    }
    
    public static Action1 create(final JoinGroupFragment owner, final String s) {
        return new KeywordAction(owner, s);
    }
    
    @Override
    public void call(final Object o) {
        this.owner.showCachedList(this.keyword, (BookListResponse)o);
    }
}
