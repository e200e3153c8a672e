package com.hyphenate.exceptions;

/**
 * Stand-in for the Hyphenate IM SDK's exception, which the registry does not serve: thrown by the
 * in-process chat and group managers when a call cannot be done.
 */
public class HyphenateException extends Exception {

    public HyphenateException(String description) {
        super(description);
    }
}
