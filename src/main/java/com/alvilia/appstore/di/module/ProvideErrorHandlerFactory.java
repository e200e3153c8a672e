/*
 * Maps the data-layer ErrorHandler onto the domain ErrorHandler: get reads the data handler from
 * the provider, AppModule.provideErrorHandler converts it, and a null result is rejected.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.domain.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies the domain ErrorHandler, backed by the data-layer ErrorHandler from the given provider.
 */
public final class ProvideErrorHandlerFactory implements Factory<ErrorHandler> {
    private final AppModule module;
    /**
     * Written with its full package name because the short name ErrorHandler already refers to the
     * imported domain type returned by get.
     */
    private final Provider<com.alvilia.android.architecture.data.error.ErrorHandler> provider;

    public ProvideErrorHandlerFactory(AppModule module, Provider<com.alvilia.android.architecture.data.error.ErrorHandler> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<ErrorHandler> create(AppModule module, Provider<com.alvilia.android.architecture.data.error.ErrorHandler> provider) {
        return new ProvideErrorHandlerFactory(module, provider);
    }

    @Override
    public ErrorHandler get() {
        // A null from the module throws NullPointerException carrying this message.
        return checkNotNull(module.provideErrorHandler(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
