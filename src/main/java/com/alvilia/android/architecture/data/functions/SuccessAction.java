package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;

/**
 * Each BaseSimpleEntity is passed together with the captured subject to connectEntity. Nothing is
 * returned.
 */
final class SuccessAction implements rx.c.b_2 {
    private final rx.e.a_2 subject;

    private SuccessAction(rx.e.a_2 subject) {
        this.subject = subject;
    }

    public static rx.c.b_2 create(rx.e.a_2 subject) {
        return new SuccessAction(subject);
    }

    @Override
    public void call(Object o) {
        HxRepository$1.connectEntity(subject, (BaseSimpleEntity) o);
    }
}
