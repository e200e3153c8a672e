/*
 * Builds a new CardMapper on every get(), fetching the ReaderController from the provider each
 * time. The null check on the provider runs only when Java assertions are enabled.
 */
package com.alvilia.appstore.mapper;

import com.alvilia.android.architecture.domain.reader.ReaderController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardMapperFactory implements Factory<CardMapper> {
    private final Provider<ReaderController> repositoryProvider;

    public CardMapperFactory(
            Provider<ReaderController> repositoryProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<CardMapper> create(Provider<ReaderController> repositoryProvider) {
        return new CardMapperFactory(repositoryProvider);
    }

    @Override
    public CardMapper get() {
        return newCardMapper();
    }

    /**
     * Calls the provider once per mapper, so each mapper gets whatever instance the provider
     * supplies at that moment.
     */
    public CardMapper newCardMapper() {
        return new CardMapper(repositoryProvider.get());
    }
}
