/*
 * Result consumer for SplashActivity's config load: it casts each value to CountResponse and
 * passes it to onUpgradeChecked, which records whether the splash may proceed on its next tick.
 */
package com.alvilia.appstore.ui.activity;

import com.alvilia.android.architecture.domain.params.CountResponse;

import rx.functions.Action1;

final class UpgradeResultConsumer implements Action1 {
    private final SplashActivity owner;

    private UpgradeResultConsumer(SplashActivity owner){
        this.owner = owner;
    }

    public static Action1 create(SplashActivity owner){
        return new UpgradeResultConsumer(owner);
    }

    @Override public void call(Object o) {
        owner.onUpgradeChecked((CountResponse) o);
    }
}
