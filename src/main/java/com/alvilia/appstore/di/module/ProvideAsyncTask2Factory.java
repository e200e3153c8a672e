/*
 * Adapts AppModule.provideAsyncTask2 to the Factory interface, turning a SummaryInteractor from
 * its provider into an AsyncTask2 on each request.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.domain.async.AsyncTask2;
import com.alvilia.android.architecture.domain.interactor.SummaryInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class ProvideAsyncTask2Factory implements Factory<AsyncTask2> {
    private final AppModule module;
    private final Provider<SummaryInteractor> provider;

    public ProvideAsyncTask2Factory(AppModule module, Provider<SummaryInteractor> provider) {
        // These checks act only when the JVM runs with assertions on; otherwise a null provider
        // fails later, on the first get().
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<AsyncTask2> create(AppModule module, Provider<SummaryInteractor> provider) {
        return new ProvideAsyncTask2Factory(module, provider);
    }

    @Override
    public AsyncTask2 get() {
        // A null result from the module throws NullPointerException instead of being returned.
        return checkNotNull(module.provideAsyncTask2(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
