/*
 * One shared stateless instance prints each received Throwable's stack trace to standard error;
 * other argument types throw ClassCastException.
 */
package com.alvilia.android.architecture.data.functions;

final class ErrorPrintAction3 implements rx.functions.Action1 {

    private static final ErrorPrintAction3 INSTANCE = new ErrorPrintAction3();

    private ErrorPrintAction3(){}

    public static rx.functions.Action1 getInstance(){
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
