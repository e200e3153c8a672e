/*
 * Success callback for revokeToken in the CHECK_TOKEN case. It carries the happyMode flag from the
 * original loadData call so that handleTokenTimeout can decide, on TOKEN_TIME_OUT, whether logout2
 * also shows a toast and opens the login screen.
 */
package com.alvilia.appstore.ui.fragment;

import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;

import rx.functions.Action1;

final class TokenTimeoutAction implements Action1 {
    private final InstantListFragment instantListFragment;
    private final boolean happyMode;

    private TokenTimeoutAction(InstantListFragment instantListFragment, boolean happyMode) {
        this.instantListFragment = instantListFragment;
        this.happyMode = happyMode;
    }

    public static Action1 a(InstantListFragment instantListFragment, boolean happyMode) {
        return new TokenTimeoutAction(instantListFragment, happyMode);
    }

    @Override
    public void call(Object obj) {
        this.instantListFragment.handleTokenTimeout(this.happyMode, (TokenSecurityDTO) obj);
    }
}
