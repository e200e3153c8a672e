/*
 * A single shared Action0 that calls the empty CollectionRepository.onStopDone;
 * buildActionWithCallback returns it.
 */
package com.alvilia.android.architecture.data.functions;

import rx.functions.Action0;

final class OnStopAction implements Action0 {
    private static final OnStopAction INSTANCE = new OnStopAction();

    private OnStopAction() {
    }

    public static Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        CollectionRepository.onStopDone();
    }
}
