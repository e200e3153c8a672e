/*
 * Adapts an RxJava Action1 to SplashActivity: each emitted value is cast to Long and passed to
 * onCountdownTick, and a non-Long value throws ClassCastException.
 */
package com.alvilia.appstore.ui.activity;

import rx.functions.Action1;

final class CountdownTickConsumer implements Action1 {
    private final SplashActivity owner;

    private CountdownTickConsumer(SplashActivity owner){
        this.owner = owner;
    }

    public static Action1 create(SplashActivity owner){
        return new CountdownTickConsumer(owner);
    }

    @Override public void call(Object o) {
          owner.onCountdownTick((Long) o);
    }
}
