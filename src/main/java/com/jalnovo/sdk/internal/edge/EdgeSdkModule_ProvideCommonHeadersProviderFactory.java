/*
 * A Dagger factory that turns EdgeSdkModule.provideCommonHeadersProvider into a Provider. It
 * resolves the configuration when get() runs, but passes the service-transaction Provider through
 * unresolved, so the module decides when to read it.
 */
package com.jalnovo.sdk.internal.edge;

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdgeSdkModule_ProvideCommonHeadersProviderFactory implements Factory {
    private final EdgeSdkModule module;

    private final Provider configurationProvider;

    private final Provider transactionProvider;

    @Override
    public ICommonHeadersProvider get() {
        // configurationProvider is resolved and cast here. In the component it is scoped, so
        // repeated get() calls all see one ConfigurationProvider.
        return provideCommonHeadersProvider(this.module, (ConfigurationProvider) this.configurationProvider.get(), this.transactionProvider);
    }

    public EdgeSdkModule_ProvideCommonHeadersProviderFactory(EdgeSdkModule edgeSdkModule, Provider configurationProvider, Provider transactionProvider) {
        this.module = edgeSdkModule;
        this.configurationProvider = configurationProvider;
        this.transactionProvider = transactionProvider;
    }

    public static EdgeSdkModule_ProvideCommonHeadersProviderFactory create(EdgeSdkModule edgeSdkModule, Provider configurationProvider, Provider transactionProvider) {
        return new EdgeSdkModule_ProvideCommonHeadersProviderFactory(edgeSdkModule, configurationProvider, transactionProvider);
    }

    public static ICommonHeadersProvider provideCommonHeadersProvider(EdgeSdkModule edgeSdkModule, ConfigurationProvider configurationProvider, Provider transaction) {
        // A null from the module becomes a NullPointerException here, so null is never cached or
        // injected.
        return (ICommonHeadersProvider) Preconditions.checkNotNullFromProvides(edgeSdkModule.provideCommonHeadersProvider(configurationProvider, transaction));
    }
}
