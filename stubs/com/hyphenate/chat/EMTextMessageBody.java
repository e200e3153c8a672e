package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate IM SDK's text body, which the registry does not serve.
 */
public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
