/*
 * Shared stateless Action1 that casts each value to ToggleResponse and hands it to the static
 * MainActivity.onLoadResponseResult; one instance serves every caller.
 */
package com.alvilia.appstore.ui.activity;

import com.alvilia.android.architecture.domain.params.ToggleResponse;

import rx.functions.Action1;

final class UserParamsConsumer implements Action1 {
    private static final UserParamsConsumer INSTANCE = new UserParamsConsumer();

    private UserParamsConsumer(){}

    public static Action1 getInstance(){
        return INSTANCE;
    }

    @Override public void call(Object o) {
      MainActivity.onLoadResponseResult((ToggleResponse) o);
    }
}
