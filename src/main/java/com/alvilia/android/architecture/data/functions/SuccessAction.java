/*
 * Rx callback holding one ConnectableObservable; it hands each received BaseSimpleEntity, together
 * with that observable, to HxRepository.connectEntity.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;

final class SuccessAction implements rx.functions.Action1 {
    private final rx.observables.ConnectableObservable subject;

    private SuccessAction(rx.observables.ConnectableObservable subject) {
        this.subject = subject;
    }

    public static rx.functions.Action1 create(rx.observables.ConnectableObservable subject) {
        return new SuccessAction(subject);
    }

    @Override
    public void call(Object o) {
        // Items that are not BaseSimpleEntity fail here with ClassCastException.
        HxRepository.connectEntity(subject, (BaseSimpleEntity) o);
    }
}
