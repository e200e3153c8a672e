/*
 * Adapts an Action0 into an Observable.OnSubscribe whose subscriptions run the action through
 * BaseUseCase.runVoidAction, which either completes without emitting any item or reports the
 * thrown exception.
 */
package com.alvilia.android.architecture.domain.async;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

final class ActionWrapper implements Observable.OnSubscribe<Object> {

    private final Action0 action;

    private ActionWrapper(Action0 action) {
        this.action = action;
    }

    public static Observable.OnSubscribe<Object> create(Action0 action) {
        return new ActionWrapper(action);
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        BaseUseCase.runVoidAction(action, subscriber);
    }
}
