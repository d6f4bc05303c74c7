/*
 * Adapts EdgeSdkModule.provideMiddlewareFactory to a Provider. It resolves a DefaultTokenProvider
 * and an ICommonHeadersProvider on each get() and passes both to the module. In the component both
 * inputs are scoped, so the middleware factory shares them with the rest of the graph.
 */
package com.jalnovo.sdk.internal.edge;

import com.jalnovo.sdk.edge.request.common.DefaultTokenProvider;
import com.jalnovo.sdk.edge.request.common.MiddlewareFactory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdgeSdkModule_ProvideMiddlewareFactoryFactory implements Factory {
    private final EdgeSdkModule module;

    private final Provider tokenProvider;

    private final Provider commonHeadersProvider;

    @Override
    public MiddlewareFactory get() {
        // The token provider is resolved first, which in turn resolves the access-context updater
        // and the access-token provider. The headers provider is resolved after that.
        return provideMiddlewareFactory(this.module, (DefaultTokenProvider) this.tokenProvider.get(), (ICommonHeadersProvider) this.commonHeadersProvider.get());
    }

    public EdgeSdkModule_ProvideMiddlewareFactoryFactory(EdgeSdkModule edgeSdkModule, Provider tokenProvider, Provider commonHeadersProvider) {
        this.module = edgeSdkModule;
        this.tokenProvider = tokenProvider;
        this.commonHeadersProvider = commonHeadersProvider;
    }

    public static EdgeSdkModule_ProvideMiddlewareFactoryFactory create(EdgeSdkModule edgeSdkModule, Provider tokenProvider, Provider commonHeadersProvider) {
        return new EdgeSdkModule_ProvideMiddlewareFactoryFactory(edgeSdkModule, tokenProvider, commonHeadersProvider);
    }

    public static MiddlewareFactory provideMiddlewareFactory(EdgeSdkModule edgeSdkModule, DefaultTokenProvider defaultTokenProvider, ICommonHeadersProvider commonHeadersProvider) {
        // Fails with NullPointerException if the module returns null.
        return (MiddlewareFactory) Preconditions.checkNotNullFromProvides(edgeSdkModule.provideMiddlewareFactory(defaultTokenProvider, commonHeadersProvider));
    }
}
