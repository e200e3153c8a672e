/*
 * Stateless Action1 that prints a Throwable's stack trace to standard error; any non-Throwable
 * argument throws ClassCastException.
 */
package com.alvilia.android.architecture.data.functions;

final class ErrorPrintAction implements rx.functions.Action1 {

    private static final ErrorPrintAction INSTANCE = new ErrorPrintAction();

    private ErrorPrintAction(){}

    public static rx.functions.Action1 getInstance(){
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
