/*
 * Adapts EdgeSdkModule.provideTokenProvider to a Provider. Each get() resolves the
 * AccessContextUpdater and the AccessTokenProvider, then gives the module those two values
 * together with the service-transaction Provider, still unresolved. That lets the module read a
 * transaction only when it needs one, through the Provider instead of a single captured value.
 */
package com.jalnovo.sdk.internal.edge;

import com.jalnovo.sdk.edge.request.common.DefaultTokenProvider;
import com.jalnovo.sdk.internal.token.AccessContextUpdater;
import com.jalnovo.sdk.internal.token.AccessTokenProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdgeSdkModule_ProvideTokenProviderFactory implements Factory {
    private final EdgeSdkModule module;

    private final Provider accessContextUpdaterProvider;

    private final Provider accessTokenProvider;

    private final Provider transactionProvider;

    @Override
    public DefaultTokenProvider get() {
        // The first two providers are resolved and cast in argument order. transactionProvider is
        // passed as the Provider object itself.
        return provideTokenProvider(this.module, (AccessContextUpdater) this.accessContextUpdaterProvider.get(), (AccessTokenProvider) this.accessTokenProvider.get(), this.transactionProvider);
    }

    /**
     * The constructor's mServiceTransactionProvider argument is stored as transactionProvider;
     * both names refer to the same Provider.
     */
    public EdgeSdkModule_ProvideTokenProviderFactory(EdgeSdkModule edgeSdkModule, Provider accessContextUpdaterProvider, Provider accessTokenProvider, Provider mServiceTransactionProvider) {
        this.module = edgeSdkModule;
        this.accessContextUpdaterProvider = accessContextUpdaterProvider;
        this.accessTokenProvider = accessTokenProvider;
        this.transactionProvider = mServiceTransactionProvider;
    }

    public static EdgeSdkModule_ProvideTokenProviderFactory create(EdgeSdkModule edgeSdkModule, Provider accessContextUpdaterProvider, Provider accessTokenProvider, Provider mServiceTransactionProvider) {
        return new EdgeSdkModule_ProvideTokenProviderFactory(edgeSdkModule, accessContextUpdaterProvider, accessTokenProvider, mServiceTransactionProvider);
    }

    /**
     * The module's DefaultTokenProvider is checked for null, and a null result throws
     * NullPointerException.
     */
    public static DefaultTokenProvider provideTokenProvider(EdgeSdkModule edgeSdkModule, AccessContextUpdater accessContextUpdater, AccessTokenProvider accessTokenProvider, Provider baseServiceTransaction) {
        return (DefaultTokenProvider) Preconditions.checkNotNullFromProvides(edgeSdkModule.provideTokenProvider(accessContextUpdater, accessTokenProvider, baseServiceTransaction));
    }
}
