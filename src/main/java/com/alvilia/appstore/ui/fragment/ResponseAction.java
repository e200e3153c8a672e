/*
 * Error-side counterpart of ParamsAction. Each ErrorResult received is passed to onServerError on
 * the JoinGroupFragment supplied to create, which is the only way to construct one.
 */
package com.alvilia.appstore.ui.fragment;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class ResponseAction implements Action1<ErrorResult> {
    private final JoinGroupFragment fragment;

    private ResponseAction(final JoinGroupFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<ErrorResult> create(final JoinGroupFragment joinGroupFragment) {
        return new ResponseAction(joinGroupFragment);
    }

    @Override
    public void call(final ErrorResult errorResult) {
        this.fragment.onServerError(errorResult);
    }
}
