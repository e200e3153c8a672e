/*
 * Adapts a Func1 and an argument stored at creation into an Observable.OnSubscribe for
 * executeFunc1. On subscription, runFunc1 emits the function's result as one item and then
 * completes. Because the types are raw, the subscriber arrives as an Object and is cast.
 */
package com.alvilia.android.architecture.domain.async;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

final class FunctionCallAction implements Observable.OnSubscribe {

    private final Func1 function;
    private final Object arg;

    private FunctionCallAction(Func1 function, Object arg) {
        this.function = function;
        this.arg = arg;
    }

    public static Observable.OnSubscribe create(Func1 function, Object arg) {
        return new FunctionCallAction(function, arg);
    }

    @Override
    public void call(Object o) {
        BaseUseCase.runFunc1(function, arg, (Subscriber) o);
    }
}
