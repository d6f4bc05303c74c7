// Written by hand in the form of Dagger's generated factories (no processor runs here).
package com.jalnovo.sdk.content;

import com.jalnovo.sdk.internal.networking.ConverterProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory in Dagger's form that makes a new GraphQlConverterProvider on each get, using the
 * ConverterProvider that the held provider yields.
 */
public final class GraphQlConverterProvider_Factory implements Factory<GraphQlConverterProvider> {
    private final Provider<ConverterProvider> converterProvider;

    public GraphQlConverterProvider_Factory(Provider<ConverterProvider> converterProvider) {
        this.converterProvider = converterProvider;
    }

    @Override
    public GraphQlConverterProvider get() {
        // The provider is asked again at each get, so this factory caches nothing; any sharing
        // depends on that provider.
        return newInstance(converterProvider.get());
    }

    public static GraphQlConverterProvider_Factory create(Provider<ConverterProvider> converterProvider) {
        return new GraphQlConverterProvider_Factory(converterProvider);
    }

    /**
     * Builds the instance directly when a ConverterProvider is already at hand, and get also uses
     * it.
     */
    public static GraphQlConverterProvider newInstance(ConverterProvider converterProvider) {
        return new GraphQlConverterProvider(converterProvider);
    }
}
