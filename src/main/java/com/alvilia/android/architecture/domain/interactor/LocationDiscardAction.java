/*
 * Shared Action1 instance that casts each value to Void and passes it to
 * LocationUseCase.ignoreResult; null passes the cast, while any non-null value throws
 * ClassCastException.
 */
package com.alvilia.android.architecture.domain.interactor;

import rx.functions.Action1;

final class LocationDiscardAction implements Action1 {

    private static final LocationDiscardAction INSTANCE = new LocationDiscardAction();

    private LocationDiscardAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object object) {
        LocationUseCase.ignoreResult((Void) object);
    }
}
