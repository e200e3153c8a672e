/*
 * Dagger-style enum factory whose get builds a new ActivityNavigator on every call instead of
 * returning a cached one.
 */
package com.alvilia.appstore.navigation;

public enum NavigatorFactory implements dagger.internal.Factory {
    INSTANCE;

    public static dagger.internal.Factory<ActivityNavigator> getInstance(){
        return INSTANCE;
    }

    public ActivityNavigator create() {
        return new ActivityNavigator();
    }

    @Override
    public Object get() {
        return create();
    }
}
