/*
 * Creates ContentInteractor instances for Dagger. newInstance, reached through get, asks each of
 * the four providers for a value and constructs the interactor with them in executor, cache, error
 * handler, service order. It runs members injection on the new object before returning it. No
 * instance is kept, so each get call builds a separate interactor with fresh provider values.
 */
package com.alvilia.android.architecture.domain.interactor;

import javax.inject.Provider;

import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.executor.ThreadExecutor;
import com.alvilia.android.architecture.domain.service.ActionService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ContentInteractorFactory implements Factory<ContentInteractor> {

    private final MembersInjector<ContentInteractor> membersInjector;
    /**
     * Provides the ThreadExecutor, the first constructor argument; executorProvider provides the
     * ErrorHandler, the third.
     */
    private final Provider<ThreadExecutor> serviceProvider;
    private final Provider<LocalCache> cacheProvider;
    private final Provider<ErrorHandler> executorProvider;
    private final Provider<ActionService> repositoryProvider;

    public ContentInteractorFactory(
            MembersInjector<ContentInteractor> membersInjector,
            Provider<ThreadExecutor> serviceProvider,
            Provider<LocalCache> cacheProvider,
            Provider<ErrorHandler> executorProvider,
            Provider<ActionService> repositoryProvider) {
        // Assertions are checked only when enabled at JVM start; with them off, a null provider is
        // accepted here and throws a NullPointerException only when newInstance calls get on it.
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
    public ContentInteractor get() {
        return newInstance();
    }

    /**
     * Static entry point that only forwards its five arguments to the constructor, adding no
     * checks of its own.
     */
    public static Factory<ContentInteractor> create(
            MembersInjector<ContentInteractor> membersInjector,
            Provider<ThreadExecutor> serviceProvider,
            Provider<LocalCache> cacheProvider,
            Provider<ErrorHandler> executorProvider,
            Provider<ActionService> repositoryProvider) {
        return new ContentInteractorFactory(membersInjector, serviceProvider, cacheProvider, executorProvider, repositoryProvider);
    }

    public ContentInteractor newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new ContentInteractor(serviceProvider.get(), cacheProvider.get(), executorProvider.get(), repositoryProvider.get()));
    }

}
