/*
 * Error callback given to loadPage by DocumentStatusView.initContent; casts the argument to
 * ErrorResult and calls showRefreshError, which ignores the details and shows a fixed message.
 */
package com.alvilia.appstore.ui.activity;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class ErrorResultAction implements Action1 {
    private final DocumentStatusView owner;

    private ErrorResultAction(DocumentStatusView owner) {
        this.owner = owner;
    }

    public static Action1 create(DocumentStatusView owner) {
        return new ErrorResultAction(owner);
    }

    @Override
    public void call(Object error) {
        owner.showRefreshError((ErrorResult) error);
    }
}
