/*
 * Dagger factory for ListPresenter: the constructor or create stores providers for the repository,
 * the PageMapper and the CardMapper, and get delegates to newInstance. Each newInstance call asks
 * every provider for a value and builds a fresh presenter, which has no view until setView is
 * called on it.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.async.ProductRepository;
import com.alvilia.appstore.mapper.CardMapper;
import com.alvilia.appstore.mapper.PageMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListPresenterFactory implements Factory {
    private final Provider<ProductRepository> loaderProvider;
    private final Provider<PageMapper> formatterProvider;
    private final Provider<CardMapper> mapperProvider;

    public ListPresenterFactory(Provider<ProductRepository> loaderProvider, Provider<PageMapper> formatterProvider, Provider<CardMapper> mapperProvider) {
        // These asserts run only with assertions enabled; otherwise a null provider is kept and
        // the NullPointerException comes from newInstance.
        assert loaderProvider != null;
        this.loaderProvider = loaderProvider;
        assert formatterProvider != null;
        this.formatterProvider = formatterProvider;
        assert mapperProvider != null;
        this.mapperProvider = mapperProvider;
    }

    public static Factory<ListPresenter> create(Provider<ProductRepository> loaderProvider, Provider<PageMapper> formatterProvider, Provider<CardMapper> mapperProvider) {
        return new ListPresenterFactory(loaderProvider, formatterProvider, mapperProvider);
    }

    public ListPresenter newInstance() {
        return new ListPresenter(loaderProvider.get(), formatterProvider.get(), mapperProvider.get());
    }

    @Override
    public Object get() {
        return newInstance();
    }

}
