/*
 * Singleton RxJava Action1 that hands every ErrorResult it receives to ItemPresenter.logError, so
 * subscribers can share the one instance from instance() instead of creating their own.
 */
package com.alvilia.appstore.ui.activity;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

/**
 * Forwards an error to ItemPresenter.
 */
final class ErrorLogAction implements Action1<ErrorResult> {

    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static Action1<ErrorResult> instance() {
        return INSTANCE;
    }

    @Override
    public void call(ErrorResult error) {
        ItemPresenter.logError(error);
    }
}
