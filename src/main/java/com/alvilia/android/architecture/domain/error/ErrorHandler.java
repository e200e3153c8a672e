package com.alvilia.android.architecture.domain.error;

import rx.c.b_2;

/**
 * actionFor takes an ErrorResult-typed argument and returns a Throwable-typed one; defaultAction
 * needs no input.
 */
public interface ErrorHandler {

    b_2<Throwable> defaultAction();

    b_2<Throwable> actionFor(b_2<ErrorResult> user);
}
