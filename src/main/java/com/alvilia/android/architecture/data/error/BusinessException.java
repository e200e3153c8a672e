/*
 * Checked exception whose message ErrorHandler passes into the error result unchanged.
 */
package com.alvilia.android.architecture.data.error;

public class BusinessException extends Exception {

    public BusinessException() {
        super();
    }

    public BusinessException(String msg) {
        super(msg);
    }
}
