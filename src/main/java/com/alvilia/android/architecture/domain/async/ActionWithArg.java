/*
 * Adapts an Action1 and an argument fixed at creation into an Observable.OnSubscribe, so that
 * BaseUseCase.executeAction1 can run the action with that argument each time it is subscribed.
 */
package com.alvilia.android.architecture.domain.async;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

final class ActionWithArg implements Observable.OnSubscribe<Object> {

    private final Action1 action;
    private final Object arg;

    private ActionWithArg(Action1 action, Object arg) {
        this.action = action;
        this.arg = arg;
    }

    public static Observable.OnSubscribe<Object> create(Action1 action, Object arg) {
        return new ActionWithArg(action, arg);
    }


    @Override
    public void call(Subscriber<? super Object> subscriber) {
        BaseUseCase.runAction1(action, arg, subscriber);
    }
}
