/*
 * Builds DefaultSocketManager instances from eleven Provider objects. get() resolves nine of them:
 * client, configuration, subject updater, filter cache, session reference table, dispatcher,
 * authentication composer, status transformer and access token provider. The transaction and
 * session info Providers are forwarded unresolved, so the manager holds those Providers
 * themselves. Each get() creates a new manager, and newInstance does the same construction for
 * callers that already hold the concrete objects.
 */
package com.jalnovo.sdk.internal.sockets;

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.eventedge.EnvelopeStatusTransformer;
import com.jalnovo.sdk.internal.eventedge.EventEdgeFilterCache;
import com.jalnovo.sdk.internal.eventedge.SessionReferenceTable;
import com.jalnovo.sdk.internal.sockets.processors.EmitterDispatcher;
import com.jalnovo.sdk.internal.token.AccessTokenProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultSocketManager_Factory implements Factory {
    private final Provider accessTokenProvider;
    private final Provider authComposerProvider;
    private final Provider clientProvider;
    private final Provider configurationProvider;
    private final Provider dispatcherProvider;
    private final Provider eventFilterCacheProvider;
    private final Provider sessionInfoProvider;
    private final Provider sessionReferenceTableProvider;
    private final Provider statusTransformerProvider;
    private final Provider subjectUpdaterProvider;
    private final Provider transactionProvider;

    /**
     * Positional order is client, transaction, configuration, subject updater, filter cache,
     * session reference table, dispatcher, auth composer, status transformer, access token,
     * session info. It must match what create receives, because every parameter is a raw Provider
     * and a misordered argument only shows up as a ClassCastException in get().
     */
    public DefaultSocketManager_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11) {
        this.clientProvider = provider;
        this.transactionProvider = provider2;
        this.configurationProvider = provider3;
        this.subjectUpdaterProvider = provider4;
        this.eventFilterCacheProvider = provider5;
        this.sessionReferenceTableProvider = provider6;
        this.dispatcherProvider = provider7;
        this.authComposerProvider = provider8;
        this.statusTransformerProvider = provider9;
        this.accessTokenProvider = provider10;
        this.sessionInfoProvider = provider11;
    }

    @Override
    public DefaultSocketManager get() {
        // Each call asks the nine resolved Providers for values anew. Whether the manager shares
        // those dependencies with other objects therefore depends on how the Providers are scoped,
        // not on this factory.
        return newInstance((SocketClient) this.clientProvider.get(), this.transactionProvider, (ConfigurationProvider) this.configurationProvider.get(), (EventSubjectUpdater) this.subjectUpdaterProvider.get(), (EventEdgeFilterCache) this.eventFilterCacheProvider.get(), (SessionReferenceTable) this.sessionReferenceTableProvider.get(), (EmitterDispatcher) this.dispatcherProvider.get(), (AuthenticationMessageComposer) this.authComposerProvider.get(), (EnvelopeStatusTransformer) this.statusTransformerProvider.get(), (AccessTokenProvider) this.accessTokenProvider.get(), this.sessionInfoProvider);
    }

    public static DefaultSocketManager_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11) {
        return new DefaultSocketManager_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    /**
     * The two Provider parameters are transaction (second) and session info (last). Both have the
     * same raw type, so swapping them would not be caught at compile time.
     */
    public static DefaultSocketManager newInstance(SocketClient socketClient, Provider provider, ConfigurationProvider configurationProvider2, EventSubjectUpdater eventSubjectUpdater, EventEdgeFilterCache eventEdgeFilterCache, SessionReferenceTable sessionReferenceTable, EmitterDispatcher emitterDispatcher, AuthenticationMessageComposer authenticationMessageComposer, EnvelopeStatusTransformer envelopeStatusTransformer, AccessTokenProvider accessTokenProvider2, Provider provider2) {
        return new DefaultSocketManager(socketClient, provider, configurationProvider2, eventSubjectUpdater, eventEdgeFilterCache, sessionReferenceTable, emitterDispatcher, authenticationMessageComposer, envelopeStatusTransformer, accessTokenProvider2, provider2);
    }
}
