package com.alvilia.appstore.ui.fragment;

import com.alvilia.android.architecture.domain.params.TokenResponse;

import rx.functions.Action1;

/**
 * Callback that casts each emission to TokenResponse and routes it through handleJoinResult on
 * the owner. Other types throw ClassCastException.
 */
final class ParamsAction2 implements Action1 {
    private final JoinGroupFragment owner;
    
    private ParamsAction2(final JoinGroupFragment owner) {
        super();
        this.owner = owner;
    }
    
    public static Action1 create(final JoinGroupFragment owner) {
        return new ParamsAction2(owner);
    }
    
    @Override
    public void call(final Object o) {
        this.owner.handleJoinResult((TokenResponse)o);
    }
}
