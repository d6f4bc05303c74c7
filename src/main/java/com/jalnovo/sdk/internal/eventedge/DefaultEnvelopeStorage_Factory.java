/*
 * Builds a DefaultEnvelopeStorage around the EnvelopeDao taken from the injected provider. Each
 * get() call asks the provider again and constructs a new storage, so whether storages share one
 * DAO depends only on how the DAO provider is scoped.
 */
package com.jalnovo.sdk.internal.eventedge;

import com.jalnovo.sdk.internal.eventedge.db.EnvelopeDao;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultEnvelopeStorage_Factory implements Factory {
    private final Provider daoProvider;

    public DefaultEnvelopeStorage_Factory(Provider provider) {
        this.daoProvider = provider;
    }

    public static DefaultEnvelopeStorage_Factory create(Provider provider) {
        return new DefaultEnvelopeStorage_Factory(provider);
    }

    public static DefaultEnvelopeStorage newInstance(EnvelopeDao envelopeDao) {
        return new DefaultEnvelopeStorage(envelopeDao);
    }

    @Override // javax.inject.Provider
    public DefaultEnvelopeStorage get() {
        return newInstance((EnvelopeDao) this.daoProvider.get());
    }
}
