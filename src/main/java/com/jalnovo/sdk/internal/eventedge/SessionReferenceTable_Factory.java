/*
 * Creates a SessionReferenceTable from a SessionReferenceDao, the configuration and a kotlinx
 * CoroutineDispatcher, each resolved from its provider when get() runs. newInstance does the same
 * construction with values the caller already holds.
 */
package com.jalnovo.sdk.internal.eventedge;

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.eventedge.db.SessionReferenceDao;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class SessionReferenceTable_Factory implements Factory {
    private final Provider configurationProvider;
    private final Provider daoProvider;
    private final Provider dispatcherProvider;

    /**
     * The order is DAO, configuration, dispatcher, unlike the alphabetical field declarations.
     * create() passes its arguments straight through, so its callers must use this order.
     */
    public SessionReferenceTable_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.daoProvider = provider;
        this.configurationProvider = provider2;
        this.dispatcherProvider = provider3;
    }

    public static SessionReferenceTable_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new SessionReferenceTable_Factory(provider, provider2, provider3);
    }

    public static SessionReferenceTable newInstance(SessionReferenceDao sessionReferenceDao, ConfigurationProvider configurationProvider, CoroutineDispatcher coroutineDispatcher) {
        return new SessionReferenceTable(sessionReferenceDao, configurationProvider, coroutineDispatcher);
    }

    @Override // javax.inject.Provider
    public SessionReferenceTable get() {
        // All three casts run on each call, so a dispatcher provider returning anything other than
        // a CoroutineDispatcher fails here with ClassCastException.
        return newInstance((SessionReferenceDao) this.daoProvider.get(), (ConfigurationProvider) this.configurationProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get());
    }
}
