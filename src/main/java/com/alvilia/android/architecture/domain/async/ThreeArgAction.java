/*
 * Adapts an Action3 and three arguments captured at creation into an Observable.OnSubscribe for
 * executeAction3. Each subscription runs the action through BaseUseCase.runAction3 with the
 * arguments in their stored order, then completes without emitting or reports the exception.
 */
package com.alvilia.android.architecture.domain.async;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action3;

final class ThreeArgAction implements Observable.OnSubscribe<Object> {

    private final Action3 action;
    private final Object arg1, arg2, arg3;

    private ThreeArgAction(Action3 action, Object arg1, Object arg2, Object arg3) {
        this.action = action;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    public static Observable.OnSubscribe<Object> create(Action3 action, Object arg1, Object arg2, Object arg3) {
        return new ThreeArgAction(action, arg1, arg2, arg3);
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        BaseUseCase.runAction3(action, arg1, arg2, arg3, subscriber);
    }
}
