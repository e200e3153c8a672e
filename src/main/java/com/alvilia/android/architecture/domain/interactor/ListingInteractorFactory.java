/*
 * Produces ListingInteractor objects for Dagger. newInstance, called by get, takes one value from
 * each of the four providers and calls the package-private constructor with them. It passes the
 * new object through members injection before returning it. Every get call returns a separate
 * interactor with freshly provided dependencies.
 */
package com.alvilia.android.architecture.domain.interactor;

import javax.inject.Provider;

import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.service.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ListingInteractorFactory implements Factory<ListingInteractor> {

    /**
     * Runs after the constructor, so members it injects are unavailable inside the constructor
     * itself.
     */
    private final MembersInjector<ListingInteractor> membersInjector;
    private final Provider<BackgroundExecutor> serviceProvider;
    private final Provider<LocalCache> cacheProvider;
    /**
     * Provides the ErrorHandler, the third constructor argument; serviceProvider provides the
     * BackgroundExecutor, the first.
     */
    private final Provider<ErrorHandler> executorProvider;
    private final Provider<DataService> repositoryProvider;

    public ListingInteractorFactory(
            MembersInjector<ListingInteractor> membersInjector,
            Provider<BackgroundExecutor> serviceProvider,
            Provider<LocalCache> cacheProvider,
            Provider<ErrorHandler> executorProvider,
            Provider<DataService> repositoryProvider) {
        // Active only with assertions enabled; with them off, a null provider fails later, when
        // newInstance calls get on it.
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
    public ListingInteractor get() {
        return newInstance();
    }

    public static Factory<ListingInteractor> create(
            MembersInjector<ListingInteractor> membersInjector,
            Provider<BackgroundExecutor> serviceProvider,
            Provider<LocalCache> cacheProvider,
            Provider<ErrorHandler> executorProvider,
            Provider<DataService> repositoryProvider) {
        return new ListingInteractorFactory(membersInjector, serviceProvider, cacheProvider, executorProvider, repositoryProvider);
    }

    /**
     * The provider order here has to match the constructor's parameter order: executor, cache,
     * error handler, service.
     */
    public ListingInteractor newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new ListingInteractor(serviceProvider.get(), cacheProvider.get(), executorProvider.get(), repositoryProvider.get()));
    }

}
