/*
 * RxJava Action1 bound to one DownloadTask that casts the emitted object to Throwable and passes
 * it to that task's handleError.
 */
package com.alvilia.android.architecture.data.rx;

import rx.functions.Action1;

/**
 * 发生错误时的响应动作
 */
final class ErrorAction implements Action1 {

    private final DownloadTask owner;

    private ErrorAction(DownloadTask owner) {
        this.owner = owner;
    }

    public static Action1 newInstance(DownloadTask owner) {
        return new ErrorAction(owner);
    }

    @Override
    public void call(Object object) {
        owner.handleError((Throwable) object);
    }
}
