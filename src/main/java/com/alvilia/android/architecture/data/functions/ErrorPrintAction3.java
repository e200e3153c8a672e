package com.alvilia.android.architecture.data.functions;

/**
 * A single stateless instance is shared. Each received Throwable has its stack trace printed.
 */
final class ErrorPrintAction3 implements rx.c.b_2 {

    private static final ErrorPrintAction3 INSTANCE = new ErrorPrintAction3();

    private ErrorPrintAction3(){}

    public static rx.c.b_2 getInstance(){
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
