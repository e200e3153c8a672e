/*
 * Error consumer for SplashActivity's config load: it casts each value to Throwable and passes it
 * to onUpgradeError, which ends the check and shows the maintenance dialog.
 */
package com.alvilia.appstore.ui.activity;

import rx.functions.Action1;

final class UpgradeErrorConsumer implements Action1 {
    private final SplashActivity owner;

    private UpgradeErrorConsumer(SplashActivity owner){
        this.owner = owner;
    }

    public static Action1 create(SplashActivity owner){
        return new UpgradeErrorConsumer(owner);
    }

    @Override public void call(Object o) {
        owner.onUpgradeError((Throwable) o);
    }
}
