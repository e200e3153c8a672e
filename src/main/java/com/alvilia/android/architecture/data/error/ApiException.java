/*
 * Checked exception carrying a numeric code, read by ErrorHandler in this package.
 */
package com.alvilia.android.architecture.data.error;

public class ApiException extends Exception {

    int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
