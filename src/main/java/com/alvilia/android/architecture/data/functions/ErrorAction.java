package com.alvilia.android.architecture.data.functions;

/**
 * Each Throwable is forwarded together with the captured subject to connectError.
 */
final class ErrorAction implements rx.c.b_2 {
    private final rx.e.a_2 subject;

    private ErrorAction(rx.e.a_2 subject) {
        this.subject = subject;
    }

    public static rx.c.b_2 create(rx.e.a_2 subject) {
        return new ErrorAction(subject);
    }

    @Override
    public void call(Object o) {
        HxRepository$1.connectError(subject, (Throwable) o);
    }
}
