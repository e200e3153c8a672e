/*
 * RxJava callback that casts each emitted value to a List and passes it to the activity's
 * onAppsLoaded. A value that is not a List fails the cast.
 */
package com.alvilia.appstore.ui.activity;

import java.util.List;

import rx.functions.Action1;

final class ListConsumer
        implements Action1 {

    private final ApkManageActivity owner;

    private ListConsumer(ApkManageActivity owner) {
        this.owner = owner;
    }

    public static Action1 create(ApkManageActivity owner) {
        return new ListConsumer(owner);
    }

    @Override
    public void call(Object arg0) {
        owner.onAppsLoaded((List) arg0);
    }
}
