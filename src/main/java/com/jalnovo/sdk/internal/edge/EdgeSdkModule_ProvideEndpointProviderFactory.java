/*
 * Adapts EdgeSdkModule.provideEndpointProvider to a Provider. It resolves the configuration on
 * each get(), but hands the transaction Provider to the module unresolved, the same way the
 * common-headers factory does.
 */
package com.jalnovo.sdk.internal.edge;

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdgeSdkModule_ProvideEndpointProviderFactory implements Factory {
    private final EdgeSdkModule module;

    private final Provider configurationProvider;

    private final Provider transactionProvider;

    @Override
    public EndpointProvider get() {
        // Only the configuration is resolved and cast. transactionProvider is passed as is, so no
        // transaction is requested from it here.
        return provideEndpointProvider(this.module, (ConfigurationProvider) this.configurationProvider.get(), this.transactionProvider);
    }

    public EdgeSdkModule_ProvideEndpointProviderFactory(EdgeSdkModule edgeSdkModule, Provider configurationProvider, Provider transactionProvider) {
        this.module = edgeSdkModule;
        this.configurationProvider = configurationProvider;
        this.transactionProvider = transactionProvider;
    }

    public static EdgeSdkModule_ProvideEndpointProviderFactory create(EdgeSdkModule edgeSdkModule, Provider configurationProvider, Provider transactionProvider) {
        return new EdgeSdkModule_ProvideEndpointProviderFactory(edgeSdkModule, configurationProvider, transactionProvider);
    }

    public static EndpointProvider provideEndpointProvider(EdgeSdkModule edgeSdkModule, ConfigurationProvider configurationProvider, Provider transactionProvider) {
        // A null EndpointProvider from the module raises NullPointerException instead of being
        // returned.
        return (EndpointProvider) Preconditions.checkNotNullFromProvides(edgeSdkModule.provideEndpointProvider(configurationProvider, transactionProvider));
    }
}
