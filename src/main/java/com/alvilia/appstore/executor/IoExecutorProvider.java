/*
 * Enum singleton factory whose get calls create, returning a new IoExecutor and thread pool on
 * every call.
 */
package com.alvilia.appstore.executor;

public enum IoExecutorProvider implements dagger.internal.Factory<IoExecutor> {


    INSTANCE;

    public static dagger.internal.Factory<IoExecutor> getInstance() {
        return INSTANCE;
    }

    public IoExecutor create() {
        return new IoExecutor();
    }
    @Override
    public IoExecutor get() {
        return create();
    }
}
