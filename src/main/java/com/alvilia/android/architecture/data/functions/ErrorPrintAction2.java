package com.alvilia.android.architecture.data.functions;

/**
 * Stateless single shared instance. It prints the stack trace of each Throwable it receives.
 */
final class ErrorPrintAction2 implements rx.c.b_2 {

    private static final ErrorPrintAction2 INSTANCE = new ErrorPrintAction2();

    private ErrorPrintAction2(){}

    public static rx.c.b_2 getInstance(){
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
