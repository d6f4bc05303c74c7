/*
 * Assembles a DefaultEventEdgeManager from twelve providers. They cover the connection manager,
 * three socket event processors (token refresh, refresh token exchange and age verification), the
 * session reference table, envelope storage, configuration, access tokens, URN type mappings and
 * the session info updater. get() resolves ten of them to objects and casts them. The transaction
 * and session info providers pass through as Provider objects, so the manager can look them up
 * later. Each get() builds a new manager.
 */
package com.jalnovo.sdk.internal.eventedge;

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.session.SessionInfoUpdater;
import com.jalnovo.sdk.internal.sockets.processors.AgeVerificationEventProcessor;
import com.jalnovo.sdk.internal.sockets.processors.ExchangeRefreshTokenEventProcessor;
import com.jalnovo.sdk.internal.sockets.processors.InternalUrnTypeMappings;
import com.jalnovo.sdk.internal.sockets.processors.TokenRefreshEventProcessor;
import com.jalnovo.sdk.internal.token.AccessTokenProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultEventEdgeManager_Factory implements Factory {
    private final Provider accessTokenProvider;
    private final Provider ageVerificationEventProcessorProvider;
    private final Provider configurationProvider;
    private final Provider envelopeStorageProvider;
    private final Provider eventEdgeConnectionManagerProvider;
    private final Provider exchangeRefreshTokenEventProcessorProvider;
    private final Provider internalUrnTypeMappingsProvider;
    private final Provider sessionInfoProvider;
    private final Provider sessionInfoUpdaterProvider;
    private final Provider sessionReferenceTableProvider;
    private final Provider tokenRefreshEventProcessorProvider;
    private final Provider transactionProvider;

    /**
     * Positional order: transaction, connection manager, token refresh processor, exchange refresh
     * token processor, age verification processor, session reference table, envelope storage,
     * configuration, session info, access token, URN mappings, session info updater. All twelve
     * share the raw Provider type, so the compiler cannot catch a swapped argument in create()
     * calls.
     */
    public DefaultEventEdgeManager_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12) {
        this.transactionProvider = provider;
        this.eventEdgeConnectionManagerProvider = provider2;
        this.tokenRefreshEventProcessorProvider = provider3;
        this.exchangeRefreshTokenEventProcessorProvider = provider4;
        this.ageVerificationEventProcessorProvider = provider5;
        this.sessionReferenceTableProvider = provider6;
        this.envelopeStorageProvider = provider7;
        this.configurationProvider = provider8;
        this.sessionInfoProvider = provider9;
        this.accessTokenProvider = provider10;
        this.internalUrnTypeMappingsProvider = provider11;
        this.sessionInfoUpdaterProvider = provider12;
    }

    public static DefaultEventEdgeManager_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12) {
        return new DefaultEventEdgeManager_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }

    /**
     * The first and ninth parameters are raw Provider objects, not resolved values. A caller
     * building the manager directly must pass providers there, not the objects they supply.
     */
    public static DefaultEventEdgeManager newInstance(Provider provider, EventEdgeConnectionManager eventEdgeConnectionManager, TokenRefreshEventProcessor tokenRefreshEventProcessor, ExchangeRefreshTokenEventProcessor exchangeRefreshTokenEventProcessor, AgeVerificationEventProcessor ageVerificationEventProcessor, SessionReferenceTable sessionReferenceTable, EnvelopeStorage envelopeStorage, ConfigurationProvider configurationProvider, Provider provider2, AccessTokenProvider accessTokenProvider, InternalUrnTypeMappings internalUrnTypeMappings, SessionInfoUpdater sessionInfoUpdater) {
        return new DefaultEventEdgeManager(provider, eventEdgeConnectionManager, tokenRefreshEventProcessor, exchangeRefreshTokenEventProcessor, ageVerificationEventProcessor, sessionReferenceTable, envelopeStorage, configurationProvider, provider2, accessTokenProvider, internalUrnTypeMappings, sessionInfoUpdater);
    }

    @Override // javax.inject.Provider
    public DefaultEventEdgeManager get() {
        // Java evaluates the arguments left to right. If any provider's get() throws, the
        // providers after it are not consulted and no manager is created.
        return newInstance(this.transactionProvider, (EventEdgeConnectionManager) this.eventEdgeConnectionManagerProvider.get(), (TokenRefreshEventProcessor) this.tokenRefreshEventProcessorProvider.get(), (ExchangeRefreshTokenEventProcessor) this.exchangeRefreshTokenEventProcessorProvider.get(), (AgeVerificationEventProcessor) this.ageVerificationEventProcessorProvider.get(), (SessionReferenceTable) this.sessionReferenceTableProvider.get(), (EnvelopeStorage) this.envelopeStorageProvider.get(), (ConfigurationProvider) this.configurationProvider.get(), this.sessionInfoProvider, (AccessTokenProvider) this.accessTokenProvider.get(), (InternalUrnTypeMappings) this.internalUrnTypeMappingsProvider.get(), (SessionInfoUpdater) this.sessionInfoUpdaterProvider.get());
    }
}
