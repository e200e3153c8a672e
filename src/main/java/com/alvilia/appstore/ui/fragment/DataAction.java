/*
 * Rx callback that casts each emission to ErrorResult and hands it to onSearchError on the
 * fragment given at creation; any other emitted type throws ClassCastException.
 */
package com.alvilia.appstore.ui.fragment;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class DataAction implements Action1 {
    private final JoinGroupFragment owner;
    
    private DataAction(final JoinGroupFragment owner) {
        super();
        this.owner = owner;
    }
    
    public static Action1 create(final JoinGroupFragment owner) {
        return new DataAction(owner);
    }
    
    @Override
    public void call(final Object o) {
        this.owner.onSearchError((ErrorResult)o);
    }
}
