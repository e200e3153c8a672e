/*
 * Rx callback holding one ConnectableObservable; each Throwable it receives is passed, with that
 * observable, to HxRepository.connectError.
 */
package com.alvilia.android.architecture.data.functions;

final class ErrorAction implements rx.functions.Action1 {
    private final rx.observables.ConnectableObservable subject;

    private ErrorAction(rx.observables.ConnectableObservable subject) {
        this.subject = subject;
    }

    public static rx.functions.Action1 create(rx.observables.ConnectableObservable subject) {
        return new ErrorAction(subject);
    }

    @Override
    public void call(Object o) {
        // Any other item type fails the cast with ClassCastException.
        HxRepository.connectError(subject, (Throwable) o);
    }
}
