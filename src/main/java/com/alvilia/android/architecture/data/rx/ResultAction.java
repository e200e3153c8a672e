/*
 * Stateless shared Action1 that casts each emitted item to BaseResultEntity and passes it to the
 * static DownloadTask.handleResult, so one instance serves every subscription.
 */
package com.alvilia.android.architecture.data.rx;

import com.alvilia.android.architecture.data.entity.BaseResultEntity;

import rx.functions.Action1;

final class ResultAction implements Action1 {

    private final static ResultAction INSTANCE = new ResultAction();

    private ResultAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        DownloadTask.handleResult((BaseResultEntity) object);
    }
}
