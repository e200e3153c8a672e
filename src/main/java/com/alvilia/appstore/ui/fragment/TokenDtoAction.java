/*
 * Success callback for subscribeToken in the REGISTER_SUCCESS case; it holds only the fragment and
 * passes each received object, cast to TokenSecurityDTO, to handleTokenDto, which acts on
 * LOGIN_SUCCESS and HX_FAILED only.
 */
package com.alvilia.appstore.ui.fragment;

import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;

import rx.functions.Action1;

final class TokenDtoAction implements Action1 {
    private final InstantListFragment instantListFragment;

    private TokenDtoAction(InstantListFragment instantListFragment) {
        this.instantListFragment = instantListFragment;
    }

    public static Action1 a(InstantListFragment instantListFragment) {
        return new TokenDtoAction(instantListFragment);
    }

    @Override
    public void call(Object obj) {
        this.instantListFragment.handleTokenDto((TokenSecurityDTO) obj);
    }
}
