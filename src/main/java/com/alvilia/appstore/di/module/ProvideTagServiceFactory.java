/*
 * Yields the TagService binding from a SearchRepository via AppModule.provideTagService,
 * re-evaluated on each request.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.data.functions.SearchRepository;
import com.alvilia.android.architecture.domain.service.TagService;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class ProvideTagServiceFactory implements Factory<TagService> {
    private final AppModule module;
    private final Provider<SearchRepository> provider;

    public ProvideTagServiceFactory(AppModule module, Provider<SearchRepository> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<TagService> create(AppModule module, Provider<SearchRepository> provider) {
        return new ProvideTagServiceFactory(module, provider);
    }

    @Override
    public TagService get() {
        // The module returns the SearchRepository itself, so a null from the provider ends here as
        // a NullPointerException.
        return checkNotNull(module.provideTagService(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
