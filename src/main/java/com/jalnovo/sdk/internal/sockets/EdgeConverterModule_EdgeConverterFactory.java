/*
 * Supplies a Converter by delegating to EdgeConverterModule.edgeConverter with a
 * ConverterProvider, a ConfigurationProvider and InternalUrnTypeMappings resolved from Providers.
 * The module instance is fixed at construction and reused for every get(), while the three
 * dependencies are fetched again on each call.
 */
package com.jalnovo.sdk.internal.sockets;

import com.jalvivik.core.networking.converters.Converter;
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.networking.ConverterProvider;
import com.jalnovo.sdk.internal.sockets.processors.InternalUrnTypeMappings;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdgeConverterModule_EdgeConverterFactory implements Factory {
    private final Provider configurationProvider;
    private final Provider converterProvider;
    private final Provider internalUrnTypeMappingsProvider;
    private final EdgeConverterModule module;

    /**
     * The Providers after the module go in the order converter, configuration, URN type mappings,
     * which is the parameter order edgeConverter uses.
     */
    public EdgeConverterModule_EdgeConverterFactory(EdgeConverterModule edgeConverterModule, Provider provider, Provider provider2, Provider provider3) {
        this.module = edgeConverterModule;
        this.converterProvider = provider;
        this.configurationProvider = provider2;
        this.internalUrnTypeMappingsProvider = provider3;
    }

    @Override
    public Converter get() {
        return edgeConverter(this.module, (ConverterProvider) this.converterProvider.get(), (ConfigurationProvider) this.configurationProvider.get(), (InternalUrnTypeMappings) this.internalUrnTypeMappingsProvider.get());
    }

    public static EdgeConverterModule_EdgeConverterFactory create(EdgeConverterModule edgeConverterModule, Provider provider, Provider provider2, Provider provider3) {
        return new EdgeConverterModule_EdgeConverterFactory(edgeConverterModule, provider, provider2, provider3);
    }

    /**
     * A null result from the module is never returned: checkNotNullFromProvides throws
     * NullPointerException instead, so get() either yields a Converter or fails.
     */
    public static Converter edgeConverter(EdgeConverterModule edgeConverterModule, ConverterProvider converterProvider2, ConfigurationProvider configurationProvider2, InternalUrnTypeMappings internalUrnTypeMappings) {
        // The module result is passed through Preconditions.checkNotNullFromProvides and then cast to Converter.
        return (Converter) Preconditions.checkNotNullFromProvides(edgeConverterModule.edgeConverter(converterProvider2, configurationProvider2, internalUrnTypeMappings));
    }
}
