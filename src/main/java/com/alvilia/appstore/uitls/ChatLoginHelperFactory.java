package com.alvilia.appstore.uitls;

import com.alvilia.appstore.presenter.TokenService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ChatLoginHelper on every get(), over the TokenService the provider gives.
 */
public final class ChatLoginHelperFactory implements Factory<ChatLoginHelper> {
    private final Provider<TokenService> tokenServiceProvider;

    public ChatLoginHelperFactory(Provider<TokenService> tokenServiceProvider) {
        assert tokenServiceProvider != null;
        this.tokenServiceProvider = tokenServiceProvider;
    }

    public static Factory<ChatLoginHelper> create(Provider<TokenService> tokenServiceProvider) {
        return new ChatLoginHelperFactory(tokenServiceProvider);
    }

    @Override
    public ChatLoginHelper get() {
        return new ChatLoginHelper(tokenServiceProvider.get());
    }
}
