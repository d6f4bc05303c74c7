/*
 * Builds a DefaultHttpPollingTimer from two inputs: the configuration, resolved at get() time, and
 * the transaction provider, passed as it is. The timer can therefore fetch a transaction on demand
 * rather than once at construction.
 */
package com.jalnovo.sdk.internal.eventedge;

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultHttpPollingTimer_Factory implements Factory {
    private final Provider configurationProvider;
    private final Provider transactionProvider;

    /**
     * The first argument is configuration and the second the transaction provider; create()
     * forwards them in that order.
     */
    public DefaultHttpPollingTimer_Factory(Provider provider, Provider provider2) {
        this.configurationProvider = provider;
        this.transactionProvider = provider2;
    }

    public static DefaultHttpPollingTimer_Factory create(Provider provider, Provider provider2) {
        return new DefaultHttpPollingTimer_Factory(provider, provider2);
    }

    public static DefaultHttpPollingTimer newInstance(ConfigurationProvider configurationProvider, Provider provider) {
        return new DefaultHttpPollingTimer(configurationProvider, provider);
    }

    @Override // javax.inject.Provider
    public DefaultHttpPollingTimer get() {
        return newInstance((ConfigurationProvider) this.configurationProvider.get(), this.transactionProvider);
    }
}
