/*
 * Turns an UpdateRepository from its provider into the MediaService binding via
 * AppModule.provideMediaService.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.data.functions.UpdateRepository;
import com.alvilia.android.architecture.domain.service.MediaService;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class ProvideMediaServiceFactory implements Factory<MediaService> {
    private final AppModule module;
    private final Provider<UpdateRepository> provider;

    public ProvideMediaServiceFactory(AppModule module, Provider<UpdateRepository> provider) {
        // These asserts are skipped unless assertions are enabled, so a null argument may only
        // show up at get().
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<MediaService> create(AppModule module, Provider<UpdateRepository> provider) {
        return new ProvideMediaServiceFactory(module, provider);
    }

    @Override
    public MediaService get() {
        // Re-evaluated on every call, with a NullPointerException if the module returns null.
        return checkNotNull(module.provideMediaService(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
