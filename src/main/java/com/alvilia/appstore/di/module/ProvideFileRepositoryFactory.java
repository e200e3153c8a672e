/*
 * Produces FileRepository: each get fetches a FileUploadUseCase from the provider, lets
 * AppModule.provideFileRepository wrap it, and refuses a null answer.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.domain.async.FileRepository;
import com.alvilia.android.architecture.domain.interactor.FileUploadUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies FileRepository through AppModule from a FileUploadUseCase.
 */
public final class ProvideFileRepositoryFactory implements Factory<FileRepository> {
    private final AppModule module;
    private final Provider<FileUploadUseCase> provider;

    public ProvideFileRepositoryFactory(AppModule module, Provider<FileUploadUseCase> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    /**
     * Static counterpart of the constructor, returning the Factory interface type.
     */
    public static Factory<FileRepository> create(AppModule module, Provider<FileUploadUseCase> provider) {
        return new ProvideFileRepositoryFactory(module, provider);
    }

    @Override
    public FileRepository get() {
        // Both lookups repeat on every call, and a null repository throws NullPointerException
        // with this message.
        return checkNotNull(module.provideFileRepository(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
