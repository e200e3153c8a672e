/*
 * Forwards a token result from an RxJava Action1 callback to the fragment: the factory captures
 * the fragment and its happyMode flag, and call casts the object to TokenSecurityDTO and passes
 * both to handleRepoResult, where the token type picks the next step.
 */
package com.alvilia.appstore.ui.fragment;

import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;

import rx.functions.Action1;

final class LoginStateAction implements Action1 {
    private final InstantListFragment instantListFragment;
    private final boolean happyMode;

    private LoginStateAction(InstantListFragment instantListFragment, boolean happyMode) {
        this.instantListFragment = instantListFragment;
        this.happyMode = happyMode;
    }

    public static Action1 a(InstantListFragment instantListFragment, boolean happyMode) {
        return new LoginStateAction(instantListFragment, happyMode);
    }

    @Override
    public void call(Object obj) {
        this.instantListFragment.handleRepoResult(this.happyMode, (TokenSecurityDTO) obj);
    }
}
