/*
 * Single shared Action1 that forwards each value to ContentInteractor.discard; a null value passes
 * the Void cast, while any non-null value throws ClassCastException.
 */
package com.alvilia.android.architecture.domain.interactor;

import rx.functions.Action1;

final class InteractorDiscardAction implements Action1 {

    private static final InteractorDiscardAction INSTANCE = new InteractorDiscardAction();

    private InteractorDiscardAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object object) {
        ContentInteractor.discard((Void) object);
    }
}
