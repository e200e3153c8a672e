/*
 * Error callback used when REGISTER_SUCCESS makes the fragment subscribe to the token. It
 * remembers the DTO that triggered that step, so call can pass that DTO with the received
 * ErrorResult to handleTokenError, which shows the DTO's error banner.
 */
package com.alvilia.appstore.ui.fragment;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;

import rx.functions.Action1;

final class RepoErrorAction implements Action1 {
    private final InstantListFragment instantListFragment;
    private final TokenSecurityDTO dto;

    private RepoErrorAction(InstantListFragment instantListFragment, TokenSecurityDTO dto) {
        this.instantListFragment = instantListFragment;
        this.dto = dto;
    }

    public static Action1 a(InstantListFragment instantListFragment, TokenSecurityDTO dto) {
        return new RepoErrorAction(instantListFragment, dto);
    }

    @Override
    public void call(Object obj) {
        this.instantListFragment.handleTokenError(this.dto, (ErrorResult) obj);
    }
}
