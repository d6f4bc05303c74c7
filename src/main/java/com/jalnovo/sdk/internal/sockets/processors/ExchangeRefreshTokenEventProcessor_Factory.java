/*
 * Builds ExchangeRefreshTokenEventProcessor instances for Dagger from four providers. On each
 * get() call, the access-token, token-exchange-manager and extension providers are resolved to
 * values. The transaction provider is handed over unresolved, as in the age-verification processor
 * factory. newInstance accepts the same values directly for callers that already hold them.
 */
package com.jalnovo.sdk.internal.sockets.processors;

import com.jalnovo.sdk.internal.token.AccessTokenProvider;
import com.jalnovo.sdk.internal.token.TokenExchangeManager;
import com.jalnovo.sdk.plugin.ExtensionInstanceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ExchangeRefreshTokenEventProcessor_Factory implements Factory {
    /**
     * This provider must yield an AccessTokenProvider; get() casts its result to that type.
     */
    private final Provider accessContextProvider;
    private final Provider extensionProvider;
    private final Provider tokenExchangeManagerProvider;
    private final Provider transactionProvider;

    public ExchangeRefreshTokenEventProcessor_Factory(Provider transactionProvider, Provider accessContextProvider, Provider tokenExchangeManagerProvider, Provider extensionProvider) {
        this.transactionProvider = transactionProvider;
        this.accessContextProvider = accessContextProvider;
        this.tokenExchangeManagerProvider = tokenExchangeManagerProvider;
        this.extensionProvider = extensionProvider;
    }

    @Override
    public ExchangeRefreshTokenEventProcessor get() {
        // The three resolved providers are invoked left to right on every call, and each call
        // builds a new processor.
        return newInstance(this.transactionProvider, (AccessTokenProvider) this.accessContextProvider.get(), (TokenExchangeManager) this.tokenExchangeManagerProvider.get(), (ExtensionInstanceProvider) this.extensionProvider.get());
    }

    public static ExchangeRefreshTokenEventProcessor_Factory create(Provider transactionProvider, Provider accessContextProvider, Provider tokenExchangeManagerProvider, Provider extensionProvider) {
        return new ExchangeRefreshTokenEventProcessor_Factory(transactionProvider, accessContextProvider, tokenExchangeManagerProvider, extensionProvider);
    }

    public static ExchangeRefreshTokenEventProcessor newInstance(Provider transactionProvider, AccessTokenProvider accessTokenProvider, TokenExchangeManager tokenExchangeManager, ExtensionInstanceProvider extensionProvider) {
        return new ExchangeRefreshTokenEventProcessor(transactionProvider, accessTokenProvider, tokenExchangeManager, extensionProvider);
    }
}
