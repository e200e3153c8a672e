package com.alvilia.appstore.executor;

/**
 * Single enum constant.
 */
public enum MainSchedulerProvider implements a.a.a_2<MainScheduler> {

    INSTANCE;

    public static a.a.a_2<MainScheduler> getInstance() {
        return INSTANCE;
    }

    public MainScheduler create() {
        return new MainScheduler();
    }
    @Override
    public MainScheduler get() {
        // Each call returns a new MainScheduler instance.
        return create();
    }
}
