package com.alvilia.android.architecture.domain.interactor;

import javax.inject.Provider;

import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.service.TokenService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger factory for TokenUseCase. get() delegates to newInstance(), so every call builds a
 * new instance; there is no scoping here.
 */
public final class TokenUseCaseFactory implements Factory<TokenUseCase> {

    private final MembersInjector<TokenUseCase> membersInjector;
    private final Provider<BackgroundExecutor> serviceProvider;
    private final Provider<LocalCache> cacheProvider;
    private final Provider<ErrorHandler> executorProvider;
    private final Provider<TokenService> repositoryProvider;

    public TokenUseCaseFactory(
            MembersInjector<TokenUseCase> membersInjector,
            Provider<BackgroundExecutor> serviceProvider,
            Provider<LocalCache> cacheProvider,
            Provider<ErrorHandler> executorProvider,
            Provider<TokenService> repositoryProvider) {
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
    public TokenUseCase get() {
        return newInstance();
    }

    public static Factory<TokenUseCase> create(
            MembersInjector<TokenUseCase> membersInjector,
            Provider<BackgroundExecutor> serviceProvider,
            Provider<LocalCache> cacheProvider,
            Provider<ErrorHandler> executorProvider,
            Provider<TokenService> repositoryProvider) {
        return new TokenUseCaseFactory(membersInjector, serviceProvider, cacheProvider, executorProvider, repositoryProvider);
    }

    public TokenUseCase newInstance() {
        // Arguments follow the constructor order (executor, cache, errorHandler, service):
        // serviceProvider yields the BackgroundExecutor and executorProvider the ErrorHandler.
        // Member injection runs after construction.
        return MembersInjectors.injectMembers(membersInjector, new TokenUseCase(serviceProvider.get(), cacheProvider.get(), executorProvider.get(), repositoryProvider.get()));
    }

}
