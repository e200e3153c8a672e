/*
 * Sends each Throwable it receives to CollectionRepository.logError, through one shared stateless
 * Action1 that can serve as an error callback.
 */
package com.alvilia.android.architecture.data.functions;

import rx.functions.Action1;

final class ErrorHandlerAction implements Action1<Throwable> {
    private static final ErrorHandlerAction instance = new ErrorHandlerAction();

    private ErrorHandlerAction() {
    }

    public static Action1<Throwable> getInstance() {
        return instance;
    }

    @Override
    public void call(Throwable e) {
        CollectionRepository.logError(e);
    }
}
