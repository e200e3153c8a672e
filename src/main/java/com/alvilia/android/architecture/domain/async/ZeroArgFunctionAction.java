/*
 * Adapts a Func0 into an Observable.OnSubscribe for executeDeferred. Each subscription calls the
 * function through BaseUseCase.runFunc0, emits its result, including null, as one item and then
 * completes.
 */
package com.alvilia.android.architecture.domain.async;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func0;

final class ZeroArgFunctionAction implements Observable.OnSubscribe<Object> {

    private final Func0 function;

    private ZeroArgFunctionAction(Func0 function) {
        this.function = function;
    }

    public static Observable.OnSubscribe create(Func0 function) {
        return new ZeroArgFunctionAction(function);
    }


    @Override
    public void call(Subscriber<? super Object> subscriber) {
        BaseUseCase.runFunc0(function, subscriber);
    }
}
