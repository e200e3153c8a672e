/*
 * Mutable error record handed to the Action1<ErrorResult> callbacks. Its fields are
 * package-private, and only code, message and type have getters.
 */
package com.alvilia.android.architecture.domain.error;

public class ErrorResult {
    int code;
    String message;
    String detail;
    String time;
    ErrorType type;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setType(ErrorType type) {
        this.type = type;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public ErrorType getType() {
        return type;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setTime(String time) {
        this.time = time;
    }


    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Example: code 404, message "timeout" and an unset detail give id[404][timeout][null].
        // Time and type are left out.
        return "id[" + code + "][" + message + "][" + detail + "]";
    }
}
