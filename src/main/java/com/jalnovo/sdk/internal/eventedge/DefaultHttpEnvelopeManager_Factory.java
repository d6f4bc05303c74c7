/*
 * Creates a DefaultHttpEnvelopeManager that combines an HTTP envelope client, access tokens, the
 * event edge filter cache, a polling timer, an envelope buffer factory and configuration. get()
 * resolves six providers to objects. It forwards the transaction provider itself as the first
 * argument, so the manager receives a Provider and can fetch a transaction value when it needs
 * one.
 */
package com.jalnovo.sdk.internal.eventedge;

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.token.AccessTokenProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultHttpEnvelopeManager_Factory implements Factory {
    private final Provider accessTokenProvider;
    private final Provider clientProvider;
    private final Provider configurationProvider;
    private final Provider envelopeBufferFactoryProvider;
    private final Provider eventEdgeFilterCacheProvider;
    private final Provider pollTimerProvider;
    private final Provider transactionProvider;

    /**
     * Arguments map by position to transaction, client, access token, filter cache, poll timer,
     * buffer factory and configuration. create() callers must use the same order.
     */
    public DefaultHttpEnvelopeManager_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.transactionProvider = provider;
        this.clientProvider = provider2;
        this.accessTokenProvider = provider3;
        this.eventEdgeFilterCacheProvider = provider4;
        this.pollTimerProvider = provider5;
        this.envelopeBufferFactoryProvider = provider6;
        this.configurationProvider = provider7;
    }

    public static DefaultHttpEnvelopeManager_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        return new DefaultHttpEnvelopeManager_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static DefaultHttpEnvelopeManager newInstance(Provider provider, HttpEnvelopeClient httpEnvelopeClient, AccessTokenProvider accessTokenProvider, EventEdgeFilterCache eventEdgeFilterCache, HttpPollingTimer httpPollingTimer, EnvelopeBufferFactory envelopeBufferFactory, ConfigurationProvider configurationProvider) {
        return new DefaultHttpEnvelopeManager(provider, httpEnvelopeClient, accessTokenProvider, eventEdgeFilterCache, httpPollingTimer, envelopeBufferFactory, configurationProvider);
    }

    @Override // javax.inject.Provider
    public DefaultHttpEnvelopeManager get() {
        // A new manager is built per call. Whether the client, timer or buffer factory are shared
        // across managers depends only on how their providers are scoped.
        return newInstance(this.transactionProvider, (HttpEnvelopeClient) this.clientProvider.get(), (AccessTokenProvider) this.accessTokenProvider.get(), (EventEdgeFilterCache) this.eventEdgeFilterCacheProvider.get(), (HttpPollingTimer) this.pollTimerProvider.get(), (EnvelopeBufferFactory) this.envelopeBufferFactoryProvider.get(), (ConfigurationProvider) this.configurationProvider.get());
    }
}
