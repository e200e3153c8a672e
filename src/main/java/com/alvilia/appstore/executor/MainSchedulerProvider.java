/*
 * Enum singleton factory; each get call constructs a new MainScheduler, which hands out the
 * main-thread scheduler.
 */
package com.alvilia.appstore.executor;

public enum MainSchedulerProvider implements dagger.internal.Factory<MainScheduler> {

    INSTANCE;

    public static dagger.internal.Factory<MainScheduler> getInstance() {
        return INSTANCE;
    }

    public MainScheduler create() {
        return new MainScheduler();
    }
    @Override
    public MainScheduler get() {
        return create();
    }
}
