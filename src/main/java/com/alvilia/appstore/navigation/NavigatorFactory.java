package com.alvilia.appstore.navigation;

public enum NavigatorFactory implements a.a.a_2 {
    INSTANCE;

    public static a.a.a_2<ActivityNavigator> getInstance(){
        return INSTANCE;
    }

    /**
     * Each call builds a new navigator; nothing is cached here.
     */
    public ActivityNavigator create() {
        return new ActivityNavigator();
    }

    @Override
    public Object get() {
        return create();
    }
}
