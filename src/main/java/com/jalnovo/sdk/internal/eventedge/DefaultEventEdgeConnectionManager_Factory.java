/*
 * Wires a DefaultEventEdgeConnectionManager from nine providers. On each get() call, seven of them
 * are resolved to objects and cast to their types: configuration, socket manager, HTTP envelope
 * manager, filter cache, subject updater, access token provider and URN type mappings. The
 * transaction and session info providers are handed over as Provider objects, so the manager can
 * query them later. newInstance builds the same manager from parts the caller has already
 * resolved.
 */
package com.jalnovo.sdk.internal.eventedge;

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.sockets.EventSubjectUpdater;
import com.jalnovo.sdk.internal.sockets.SocketManager;
import com.jalnovo.sdk.internal.sockets.processors.InternalUrnTypeMappings;
import com.jalnovo.sdk.internal.token.AccessTokenProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultEventEdgeConnectionManager_Factory implements Factory {
    private final Provider accessTokenProvider;
    private final Provider configurationProvider;
    private final Provider eventFilterCacheProvider;
    private final Provider httpEnvelopeManagerProvider;
    private final Provider internalUrnTypeMappingsProvider;
    private final Provider sessionInfoProvider;
    private final Provider socketManagerProvider;
    private final Provider subjectUpdaterProvider;
    private final Provider transactionProvider;

    /**
     * Positional mapping: provider is configuration, provider2 the socket manager, provider3 the
     * HTTP envelope manager, provider4 the filter cache, provider5 the transaction, provider6 the
     * subject updater, provider7 the session info, provider8 the access token and provider9 the
     * URN mappings. All are raw Provider, so a swapped argument is not checked here; a mismatched
     * resolved provider fails only when get() casts its value.
     */
    public DefaultEventEdgeConnectionManager_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9) {
        this.configurationProvider = provider;
        this.socketManagerProvider = provider2;
        this.httpEnvelopeManagerProvider = provider3;
        this.eventFilterCacheProvider = provider4;
        this.transactionProvider = provider5;
        this.subjectUpdaterProvider = provider6;
        this.sessionInfoProvider = provider7;
        this.accessTokenProvider = provider8;
        this.internalUrnTypeMappingsProvider = provider9;
    }

    public static DefaultEventEdgeConnectionManager_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9) {
        return new DefaultEventEdgeConnectionManager_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    public static DefaultEventEdgeConnectionManager newInstance(ConfigurationProvider configurationProvider, SocketManager socketManager, HttpEnvelopeManager httpEnvelopeManager, EventEdgeFilterCache eventEdgeFilterCache, Provider provider, EventSubjectUpdater eventSubjectUpdater, Provider provider2, AccessTokenProvider accessTokenProvider, InternalUrnTypeMappings internalUrnTypeMappings) {
        return new DefaultEventEdgeConnectionManager(configurationProvider, socketManager, httpEnvelopeManager, eventEdgeFilterCache, provider, eventSubjectUpdater, provider2, accessTokenProvider, internalUrnTypeMappings);
    }

    @Override // javax.inject.Provider
    public DefaultEventEdgeConnectionManager get() {
        // These casts are the only type check. A provider returning the wrong type throws
        // ClassCastException here rather than at wiring time. The argument order follows
        // newInstance, not the field or constructor order.
        return newInstance((ConfigurationProvider) this.configurationProvider.get(), (SocketManager) this.socketManagerProvider.get(), (HttpEnvelopeManager) this.httpEnvelopeManagerProvider.get(), (EventEdgeFilterCache) this.eventFilterCacheProvider.get(), this.transactionProvider, (EventSubjectUpdater) this.subjectUpdaterProvider.get(), this.sessionInfoProvider, (AccessTokenProvider) this.accessTokenProvider.get(), (InternalUrnTypeMappings) this.internalUrnTypeMappingsProvider.get());
    }
}
