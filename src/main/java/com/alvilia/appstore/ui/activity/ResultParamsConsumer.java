/*
 * Action1 that casts each emitted value to UserInfo and passes it to onUserInfoLoaded on the
 * MainActivity given at creation; any other type throws ClassCastException.
 */
package com.alvilia.appstore.ui.activity;

import com.alvilia.android.architecture.domain.params.UserInfo;

import rx.functions.Action1;

final class ResultParamsConsumer implements Action1 {
    private final MainActivity owner;

    private ResultParamsConsumer(MainActivity owner){
        this.owner = owner;
    }

    public static Action1 create(MainActivity owner){
        return new ResultParamsConsumer(owner);
    }

    @Override public void call(Object o) {
          owner.onUserInfoLoaded((UserInfo) o);
    }
}
