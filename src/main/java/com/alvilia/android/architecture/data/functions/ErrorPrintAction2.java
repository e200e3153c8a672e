/*
 * Same body as ErrorPrintAction: casts its argument to Throwable and prints the stack trace to
 * standard error through one shared instance.
 */
package com.alvilia.android.architecture.data.functions;

final class ErrorPrintAction2 implements rx.functions.Action1 {

    private static final ErrorPrintAction2 INSTANCE = new ErrorPrintAction2();

    private ErrorPrintAction2(){}

    public static rx.functions.Action1 getInstance(){
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
