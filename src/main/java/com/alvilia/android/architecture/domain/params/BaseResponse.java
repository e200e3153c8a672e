/*
 * A reply envelope holding a numeric status code and a message; each subclass adds one payload
 * field.
 */
package com.alvilia.android.architecture.domain.params;

public class BaseResponse {
    int code;
    String message;

    public void setCode(int i) {
        code = i;
    }

    public void setMessage(String s) {
        message = s;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A reply counts as a success only when code is exactly 1000, so an unset code (0) reads as a
     * failure.
     */
    public boolean isSuccess() {
        return code == 1000;
    }
}
