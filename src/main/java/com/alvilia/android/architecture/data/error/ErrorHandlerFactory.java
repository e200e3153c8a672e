/*
 * Enum-singleton Dagger factory whose get builds a new ErrorHandler on every call; asProvider
 * hands out the single INSTANCE.
 */
package com.alvilia.android.architecture.data.error;

import dagger.internal.Factory;

public enum ErrorHandlerFactory implements Factory<ErrorHandler> {
    INSTANCE;

    public static Factory<ErrorHandler> asProvider() {
        return INSTANCE;
    }

    public ErrorHandler createHandler() {
        return new ErrorHandler();
    }

    @Override
    public ErrorHandler get() {
        return createHandler();
    }
}
