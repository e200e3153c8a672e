/*
 * Enum singleton factory for BackgroundExecutor; get delegates to create, so every call builds a
 * new executor with its own five-thread pool.
 */
package com.alvilia.appstore.executor;

public enum BackgroundExecutorProvider implements dagger.internal.Factory<BackgroundExecutor> {


    INSTANCE;

    public static dagger.internal.Factory<BackgroundExecutor> getInstance() {
        return INSTANCE;
    }

    public BackgroundExecutor create() {
        return new BackgroundExecutor();
    }
    @Override
    public BackgroundExecutor get() {
        return create();
    }
}
