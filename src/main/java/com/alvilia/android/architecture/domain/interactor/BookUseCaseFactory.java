package com.alvilia.android.architecture.domain.interactor;

import javax.inject.Provider;

import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.service.AccountService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger factory for BookUseCase. get() delegates to newInstance(), so every call builds a
 * new instance; there is no scoping here.
 */
public final class BookUseCaseFactory implements Factory<BookUseCase> {

    private final MembersInjector<BookUseCase> membersInjector;
    private final Provider<BackgroundExecutor> serviceProvider;
    private final Provider<LocalCache> cacheProvider;
    private final Provider<ErrorHandler> executorProvider;
    private final Provider<AccountService> repositoryProvider;

    public BookUseCaseFactory(
            MembersInjector<BookUseCase> membersInjector,
            Provider<BackgroundExecutor> serviceProvider,
            Provider<LocalCache> cacheProvider,
            Provider<ErrorHandler> executorProvider,
            Provider<AccountService> repositoryProvider) {
        // Java assert checks run only with -ea. Otherwise a null provider is stored and fails with
        // a NullPointerException in newInstance().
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
    public BookUseCase get() {
        return newInstance();
    }

    public static Factory<BookUseCase> create(
            MembersInjector<BookUseCase> membersInjector,
            Provider<BackgroundExecutor> serviceProvider,
            Provider<LocalCache> cacheProvider,
            Provider<ErrorHandler> executorProvider,
            Provider<AccountService> repositoryProvider) {
        return new BookUseCaseFactory(membersInjector, serviceProvider, cacheProvider, executorProvider, repositoryProvider);
    }

    public BookUseCase newInstance() {
        // Arguments follow the constructor order (executor, cache, errorHandler, service):
        // serviceProvider yields the BackgroundExecutor and executorProvider the ErrorHandler.
        // Member injection runs after construction.
        return MembersInjectors.injectMembers(membersInjector, new BookUseCase(serviceProvider.get(), cacheProvider.get(), executorProvider.get(), repositoryProvider.get()));
    }

}
