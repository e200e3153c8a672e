/*
 * Exposes the DownloadManager as a ReaderController: each get fetches the DownloadManager from the
 * provider and passes it to AppModule.provideReaderController, refusing a null result.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.data.download.DownloadManager;
import com.alvilia.android.architecture.domain.reader.ReaderController;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies ReaderController, backed by the DownloadManager from the given provider.
 */
public final class ProvideReaderControllerFactory implements Factory<ReaderController> {
    private final AppModule module;
    /**
     * The DownloadManager source, which this factory asks on each get instead of storing the
     * manager itself.
     */
    private final Provider<DownloadManager> provider;

    public ProvideReaderControllerFactory(AppModule module, Provider<DownloadManager> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<ReaderController> create(AppModule module, Provider<DownloadManager> provider) {
        return new ProvideReaderControllerFactory(module, provider);
    }

    @Override
    public ReaderController get() {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return checkNotNull(module.provideReaderController(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
