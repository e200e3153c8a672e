/*
 * Supplies the Application Context held by AppModule, with no upstream provider.
 */
package com.alvilia.appstore.di.module;

import android.content.Context;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class ProvideContextFactory implements Factory<Context> {
    private final AppModule module;

    public ProvideContextFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Context> create(AppModule module) {
        return new ProvideContextFactory(module);
    }

    @Override
    public Context get() {
        // Throws NullPointerException once the module's weak reference has been cleared, since
        // provideContext then returns null.
        return checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
