/*
 * Builds a DefaultHttpEnvelopeClient from four resolved dependencies: configuration, a
 * ConverterProvider, a separate Converter bound to the event edge converter provider, and the
 * RenewSessionTransformers. Every argument is resolved at get() time, so the client receives plain
 * objects rather than providers.
 */
package com.jalnovo.sdk.internal.eventedge;

import com.jalvivik.core.networking.converters.Converter;
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.networking.ConverterProvider;
import com.jalnovo.sdk.session.RenewSessionTransformers;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultHttpEnvelopeClient_Factory implements Factory {
    private final Provider configurationProvider;
    private final Provider converterProvider;
    private final Provider eventEdgeConverterProvider;
    private final Provider renewSessionTransformersProvider;

    /**
     * provider2 supplies the ConverterProvider and provider3 the single Converter. Both relate to
     * conversion, so mixing them up compiles but fails at the cast in get().
     */
    public DefaultHttpEnvelopeClient_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.configurationProvider = provider;
        this.converterProvider = provider2;
        this.eventEdgeConverterProvider = provider3;
        this.renewSessionTransformersProvider = provider4;
    }

    public static DefaultHttpEnvelopeClient_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new DefaultHttpEnvelopeClient_Factory(provider, provider2, provider3, provider4);
    }

    public static DefaultHttpEnvelopeClient newInstance(ConfigurationProvider configurationProvider, ConverterProvider converterProvider, Converter converter, RenewSessionTransformers renewSessionTransformers) {
        return new DefaultHttpEnvelopeClient(configurationProvider, converterProvider, converter, renewSessionTransformers);
    }

    @Override // javax.inject.Provider
    public DefaultHttpEnvelopeClient get() {
        // Each call builds a new client and asks every provider again.
        return newInstance((ConfigurationProvider) this.configurationProvider.get(), (ConverterProvider) this.converterProvider.get(), (Converter) this.eventEdgeConverterProvider.get(), (RenewSessionTransformers) this.renewSessionTransformersProvider.get());
    }
}
