/*
 * Adapts an RxJava Action1 error callback to the fragment: it keeps the fragment and the happyMode
 * flag given to the factory and, on call, casts the received object to ErrorResult and passes both
 * to handleConnectState.
 */
package com.alvilia.appstore.ui.fragment;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class ConnectWarningAction implements Action1 {
    private final InstantListFragment instantListFragment;
    private final boolean happyMode;

    private ConnectWarningAction(InstantListFragment instantListFragment, boolean happyMode) {
        this.instantListFragment = instantListFragment;
        this.happyMode = happyMode;
    }

    public static Action1 a(InstantListFragment instantListFragment, boolean happyMode) {
        return new ConnectWarningAction(instantListFragment, happyMode);
    }

    @Override
    public void call(Object obj) {
        this.instantListFragment.handleConnectState(this.happyMode, (ErrorResult) obj);
    }
}
