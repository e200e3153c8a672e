/*
 * An exception that carries a required string code, which getFullMessage and toString append to
 * the message.
 */
package com.alvilia.androidtools.helper;

import com.alvilia.androidtools.encoding.FormatUtils;

public class CodedException extends Exception {
    private String code = null;

    public CodedException(String code, String message, Throwable cause) {
        super(message, cause);

        // The check runs after super, so a null code throws NullPointerException and no exception
        // object is returned.
        if (code == null)
            throw new NullPointerException();

        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public String getFullMessage() {
        // A null message becomes "", so the message "timeout" with the code "E1" gives
        // "timeout[code:E1]".
        String m = FormatUtils.stringOrDefault(getLocalizedMessage(), "");
        m += "[code:" + this.code + "]";
        return m;
    }

    @Override
    public String toString() {
        String s = getClass().getName();
        String message = getFullMessage();
        return s + ": " + message;
    }
}
