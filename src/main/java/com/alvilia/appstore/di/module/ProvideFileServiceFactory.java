/*
 * Builds FileService from a PicUploadRepository: the provider gives the repository,
 * AppModule.provideFileService turns it into the service, and a null result stops with
 * NullPointerException.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.data.functions.PicUploadRepository;
import com.alvilia.android.architecture.domain.service.FileService;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies FileService, backed by the PicUploadRepository from the given provider.
 */
public final class ProvideFileServiceFactory implements Factory<FileService> {
    private final AppModule module;
    private final Provider<PicUploadRepository> provider;

    /**
     * With assertions off, these asserts do nothing, and a null argument is only noticed at get.
     */
    public ProvideFileServiceFactory(AppModule module, Provider<PicUploadRepository> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<FileService> create(AppModule module, Provider<PicUploadRepository> provider) {
        return new ProvideFileServiceFactory(module, provider);
    }

    @Override
    public FileService get() {
        // The repository is fetched first because it is the argument to the module call.
        return checkNotNull(module.provideFileService(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
