/*
 * Stateless singleton Action1 that ignores its value by delegating to BaseUseCase.discardItem;
 * executeAction passes it as the onNext consumer of an action that never emits.
 */
package com.alvilia.android.architecture.domain.async;

import rx.functions.Action1;

final class DiscardItemAction implements Action1<Object> {

    private final static DiscardItemAction instance = new DiscardItemAction();

    private DiscardItemAction() {
        // Noop
    }

    public static Action1<Object> instance() {
        return instance;
    }

    @Override
    public void call(Object value) {
        BaseUseCase.discardItem(value);
    }
}
