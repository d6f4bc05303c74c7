/*
 * Provides an EnvelopeBufferFactory wired with configuration, an HTTP envelope client, access
 * tokens, the session reference table and an envelope status transformer, all resolved on each
 * get() call. The transaction provider is passed unresolved, so the built factory holds a Provider
 * rather than a transaction value.
 */
package com.jalnovo.sdk.internal.eventedge;

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.token.AccessTokenProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EnvelopeBufferFactory_Factory implements Factory {
    private final Provider accessTokenProvider;
    private final Provider clientProvider;
    private final Provider configurationProvider;
    private final Provider sessionReferenceTableProvider;
    private final Provider statusTransformerProvider;
    private final Provider transactionProvider;

    /**
     * Positional order is configuration, transaction, client, access token, session reference
     * table, status transformer. Only the transaction provider escapes the casts in get(), so
     * swapping it with another argument is not caught by any cast here.
     */
    public EnvelopeBufferFactory_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.configurationProvider = provider;
        this.transactionProvider = provider2;
        this.clientProvider = provider3;
        this.accessTokenProvider = provider4;
        this.sessionReferenceTableProvider = provider5;
        this.statusTransformerProvider = provider6;
    }

    public static EnvelopeBufferFactory_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new EnvelopeBufferFactory_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static EnvelopeBufferFactory newInstance(ConfigurationProvider configurationProvider, Provider provider, HttpEnvelopeClient httpEnvelopeClient, AccessTokenProvider accessTokenProvider, SessionReferenceTable sessionReferenceTable, EnvelopeStatusTransformer envelopeStatusTransformer) {
        return new EnvelopeBufferFactory(configurationProvider, provider, httpEnvelopeClient, accessTokenProvider, sessionReferenceTable, envelopeStatusTransformer);
    }

    @Override // javax.inject.Provider
    public EnvelopeBufferFactory get() {
        // Builds a new EnvelopeBufferFactory per call. It asks every provider again except
        // transactionProvider, which is passed by reference.
        return newInstance((ConfigurationProvider) this.configurationProvider.get(), this.transactionProvider, (HttpEnvelopeClient) this.clientProvider.get(), (AccessTokenProvider) this.accessTokenProvider.get(), (SessionReferenceTable) this.sessionReferenceTableProvider.get(), (EnvelopeStatusTransformer) this.statusTransformerProvider.get());
    }
}
