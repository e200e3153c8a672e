/*
 * Shared stateless Action1 that casts each value to ErrorResult and passes it to the static
 * MainActivity.ignoreEventD; getInstance returns one instance to every caller.
 */
package com.alvilia.appstore.ui.activity;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class DomainEventAltConsumer implements Action1 {
    private static final DomainEventAltConsumer INSTANCE = new DomainEventAltConsumer();

    private DomainEventAltConsumer(){}

    public static Action1 getInstance(){
        return INSTANCE;
    }

    @Override public void call(Object o) {
        MainActivity.ignoreEventD((ErrorResult) o);
    }
}
