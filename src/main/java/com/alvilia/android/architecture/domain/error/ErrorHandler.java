package com.alvilia.android.architecture.domain.error;

import rx.functions.Action1;

/**
 * createErrorConsumer takes an ErrorResult-typed argument and returns a Throwable-typed one;
 * printErrorAction needs no input.
 */
public interface ErrorHandler {

    Action1<Throwable> printErrorAction();

    Action1<Throwable> createErrorConsumer(Action1<ErrorResult> user);
}
