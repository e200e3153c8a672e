/*
 * Produces the DataService binding from an AssociationDataRepository through
 * AppModule.provideDataService; create() just calls the constructor.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.data.functions.AssociationDataRepository;
import com.alvilia.android.architecture.domain.service.DataService;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class ProvideDataServiceFactory implements Factory<DataService> {
    private final AppModule module;
    private final Provider<AssociationDataRepository> provider;

    public ProvideDataServiceFactory(AppModule module, Provider<AssociationDataRepository> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<DataService> create(AppModule module, Provider<AssociationDataRepository> provider) {
        return new ProvideDataServiceFactory(module, provider);
    }

    @Override
    public DataService get() {
        // The repository is fetched anew on every call and null-checked after the module method.
        // Nothing is kept between calls, so reuse depends on the upstream provider.
        return checkNotNull(module.provideDataService(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
