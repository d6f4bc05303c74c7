/*
 * Builds a DefaultErrorManager for Dagger. get() resolves the configuration and the PublishSubject
 * from their providers on every call, but passes the transaction provider through unresolved, so
 * the manager receives a Provider and can ask it for a value later rather than once at
 * construction.
 */
package com.jalnovo.sdk.internal.error;

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultErrorManager_Factory implements Factory {
    private final Provider configurationProvider;
    private final Provider exceptionsUpdateNotifierProvider;
    private final Provider transactionProvider;

    /**
     * Arguments are taken by position: the second goes to transactionProvider and the third to the
     * exceptions update notifier, which differs from the field declaration order, so create()
     * callers must keep this order.
     */
    public DefaultErrorManager_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.configurationProvider = provider;
        this.transactionProvider = provider2;
        this.exceptionsUpdateNotifierProvider = provider3;
    }

    public static DefaultErrorManager_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new DefaultErrorManager_Factory(provider, provider2, provider3);
    }

    public static DefaultErrorManager newInstance(ConfigurationProvider configurationProvider, Provider provider, PublishSubject publishSubject) {
        return new DefaultErrorManager(configurationProvider, provider, publishSubject);
    }

    @Override // javax.inject.Provider
    public DefaultErrorManager get() {
        return newInstance((ConfigurationProvider) this.configurationProvider.get(), this.transactionProvider, (PublishSubject) this.exceptionsUpdateNotifierProvider.get());
    }
}
