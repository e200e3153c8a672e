/*
 * Creates LocationUseCase objects for Dagger. get delegates to newInstance, which takes a value
 * from each of four providers and passes them to the LocationUseCase constructor in executor,
 * cache, error handler, service order. It then runs members injection on the result. Nothing is
 * cached, so each get returns a new object built from fresh provider values.
 */
package com.alvilia.android.architecture.domain.interactor;

import javax.inject.Provider;

import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.service.LocationService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LocationUseCaseFactory implements Factory<LocationUseCase> {

    private final MembersInjector<LocationUseCase> membersInjector;
    /**
     * Provides the BackgroundExecutor given first to the constructor; executorProvider provides
     * the ErrorHandler given third.
     */
    private final Provider<BackgroundExecutor> serviceProvider;
    private final Provider<LocalCache> cacheProvider;
    private final Provider<ErrorHandler> executorProvider;
    private final Provider<LocationService> repositoryProvider;

    public LocationUseCaseFactory(
            MembersInjector<LocationUseCase> membersInjector,
            Provider<BackgroundExecutor> serviceProvider,
            Provider<LocalCache> cacheProvider,
            Provider<ErrorHandler> executorProvider,
            Provider<LocationService> repositoryProvider) {
        // Checked only when assertions are enabled; when they are disabled, a null provider is
        // stored and causes a NullPointerException at the first newInstance call.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert executorProvider != null;
        this.executorProvider = executorProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LocationUseCase get() {
        return newInstance();
    }

    /**
     * Static creation point that forwards all five arguments unchanged to the constructor.
     */
    public static Factory<LocationUseCase> create(
            MembersInjector<LocationUseCase> membersInjector,
            Provider<BackgroundExecutor> serviceProvider,
            Provider<LocalCache> cacheProvider,
            Provider<ErrorHandler> executorProvider,
            Provider<LocationService> repositoryProvider) {
        return new LocationUseCaseFactory(membersInjector, serviceProvider, cacheProvider, executorProvider, repositoryProvider);
    }

    public LocationUseCase newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new LocationUseCase(serviceProvider.get(), cacheProvider.get(), executorProvider.get(), repositoryProvider.get()));
    }

}
