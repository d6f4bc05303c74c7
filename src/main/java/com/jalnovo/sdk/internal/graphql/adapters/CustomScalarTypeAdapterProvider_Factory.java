/*
 * Creates CustomScalarTypeAdapterProvider for Dagger from a provider of its one dependency.
 */
package com.jalnovo.sdk.internal.graphql.adapters;

import com.jalnovo.sdk.internal.networking.ConverterProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory for CustomScalarTypeAdapterProvider, written by hand. */
public final class CustomScalarTypeAdapterProvider_Factory implements Factory<CustomScalarTypeAdapterProvider> {
    /**
     * Resolved on each get rather than at construction, so the converter provider is taken lazily.
     */
    private final Provider<ConverterProvider> converterProvider;

    public CustomScalarTypeAdapterProvider_Factory(Provider<ConverterProvider> converterProvider) {
        this.converterProvider = converterProvider;
    }

    @Override
    public CustomScalarTypeAdapterProvider get() {
        // Each call builds a new instance, and nothing is cached here.
        return new CustomScalarTypeAdapterProvider(converterProvider.get());
    }

    /**
     * Static entry point that returns a new factory on each call.
     */
    public static CustomScalarTypeAdapterProvider_Factory create(Provider<ConverterProvider> converterProvider) {
        return new CustomScalarTypeAdapterProvider_Factory(converterProvider);
    }
}
