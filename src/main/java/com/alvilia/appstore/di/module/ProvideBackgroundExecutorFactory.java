/*
 * Adapts the app's IoExecutor into the domain BackgroundExecutor: the provider yields the
 * IoExecutor, and AppModule.provideBackgroundExecutor turns it into the returned value, which must
 * be non-null.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.appstore.executor.IoExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies the domain BackgroundExecutor, backed by the IoExecutor from the given provider.
 */
public final class ProvideBackgroundExecutorFactory implements Factory<BackgroundExecutor> {
    private final AppModule module;
    /**
     * The IoExecutor source, read on each get and never stored by this factory.
     */
    private final Provider<IoExecutor> provider;

    public ProvideBackgroundExecutorFactory(AppModule module, Provider<IoExecutor> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<BackgroundExecutor> create(AppModule module, Provider<IoExecutor> provider) {
        return new ProvideBackgroundExecutorFactory(module, provider);
    }

    @Override
    public BackgroundExecutor get() {
        // The imported BackgroundExecutor is the domain type, not
        // com.alvilia.appstore.executor.BackgroundExecutor, which the thread-executor factory
        // consumes.
        return checkNotNull(module.provideBackgroundExecutor(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
