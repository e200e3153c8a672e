/*
 * Shared stateless error consumer that prints each Throwable's stack trace; SplashActivity uses it
 * as the countdown's error handler.
 */
package com.alvilia.appstore.ui.activity;

import rx.functions.Action1;

final class ErrorPrintConsumer implements Action1 {
    private static final ErrorPrintConsumer INSTANCE = new ErrorPrintConsumer();

    private ErrorPrintConsumer(){}

    public static Action1 getInstance(){
        return INSTANCE;
    }

    @Override public void call(Object o) {
          ((Throwable) o).printStackTrace();
    }
}
