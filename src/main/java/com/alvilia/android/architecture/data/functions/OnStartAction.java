/*
 * A single shared Action0 that calls the empty CollectionRepository.onStartDone; buildAction
 * returns it.
 */
package com.alvilia.android.architecture.data.functions;

import rx.functions.Action0;

final class OnStartAction implements Action0 {
    private static final OnStartAction INSTANCE = new OnStartAction();

    private OnStartAction() {
    }

    public static Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        CollectionRepository.onStartDone();
    }
}
