/*
 * Adapts com.alvilia.appstore.executor.BackgroundExecutor into the domain ThreadExecutor: get
 * reads it from the provider and passes it to AppModule.provideThreadExecutor, rejecting a null
 * result.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.domain.executor.ThreadExecutor;
import com.alvilia.appstore.executor.BackgroundExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies ThreadExecutor, backed by the appstore BackgroundExecutor from the given provider.
 */
public final class ProvideThreadExecutorFactory implements Factory<ThreadExecutor> {
    private final AppModule module;
    /**
     * This BackgroundExecutor is the app's own executor type, not the domain one returned by the
     * background-executor factory.
     */
    private final Provider<BackgroundExecutor> provider;

    public ProvideThreadExecutorFactory(AppModule module, Provider<BackgroundExecutor> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<ThreadExecutor> create(AppModule module, Provider<BackgroundExecutor> provider) {
        return new ProvideThreadExecutorFactory(module, provider);
    }

    @Override
    public ThreadExecutor get() {
        // A null ThreadExecutor throws NullPointerException with this message.
        return checkNotNull(module.provideThreadExecutor(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
