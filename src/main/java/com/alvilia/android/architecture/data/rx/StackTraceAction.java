/*
 * Shared stateless Action1 that casts the emitted object to Throwable and prints its stack trace
 * to standard error.
 */
package com.alvilia.android.architecture.data.rx;

import rx.functions.Action1;

/**
 * 打印异常栈的动作
 */
final class StackTraceAction implements Action1 {

    private final static StackTraceAction INSTANCE= new StackTraceAction();

    private StackTraceAction(){}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable)o).printStackTrace();
    }
}
