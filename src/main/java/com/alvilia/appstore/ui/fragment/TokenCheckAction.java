/*
 * Error callback for the revokeToken call made in the CHECK_TOKEN case. It keeps the DTO that led
 * to the check and, on call, passes it with the cast ErrorResult to handleRequestError, which
 * shows that DTO's error and ends the refresh.
 */
package com.alvilia.appstore.ui.fragment;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;

import rx.functions.Action1;

final class TokenCheckAction implements Action1 {
    private final InstantListFragment instantListFragment;
    private final TokenSecurityDTO dto;

    private TokenCheckAction(InstantListFragment instantListFragment, TokenSecurityDTO dto) {
        this.instantListFragment = instantListFragment;
        this.dto = dto;
    }

    public static Action1 a(InstantListFragment instantListFragment, TokenSecurityDTO dto) {
        return new TokenCheckAction(instantListFragment, dto);
    }

    @Override
    public void call(Object obj) {
        this.instantListFragment.handleRequestError(this.dto, (ErrorResult) obj);
    }
}
