/*
 * Adapts EdgeSdkModule.provideEdgeSdk to a Provider. Each get() resolves all five dependencies and
 * passes them to the module. The static provideEdgeSdk can also be called directly with values
 * that are already resolved, which skips the providers.
 */
package com.jalnovo.sdk.internal.edge;

import com.jalnovo.sdk.edge.EdgeSdk;
import com.jalnovo.sdk.edge.request.common.MiddlewareFactory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdgeSdkModule_ProvideEdgeSdkFactory implements Factory {
    private final EdgeSdkModule module;

    private final Provider edgeClientProvider;

    private final Provider middlewareFactoryProvider;

    private final Provider instanceIdProvider;

    private final Provider endpointProvider;

    private final Provider commonHeadersProvider;

    @Override
    public EdgeSdk get() {
        // Arguments are evaluated left to right, so the edge client is resolved first and the
        // common headers last. The instance-id provider must yield a String. The headers provider
        // is also reached through the middleware factory; in the component both reads return the
        // one scoped instance.
        return provideEdgeSdk(this.module, (EdgeClient) this.edgeClientProvider.get(), (MiddlewareFactory) this.middlewareFactoryProvider.get(), (String) this.instanceIdProvider.get(), (EndpointProvider) this.endpointProvider.get(), (ICommonHeadersProvider) this.commonHeadersProvider.get());
    }

    public EdgeSdkModule_ProvideEdgeSdkFactory(EdgeSdkModule edgeSdkModule, Provider edgeClientProvider, Provider middlewareFactoryProvider, Provider instanceIdProvider, Provider endpointProvider, Provider commonHeadersProvider) {
        this.module = edgeSdkModule;
        this.edgeClientProvider = edgeClientProvider;
        this.middlewareFactoryProvider = middlewareFactoryProvider;
        this.instanceIdProvider = instanceIdProvider;
        this.endpointProvider = endpointProvider;
        this.commonHeadersProvider = commonHeadersProvider;
    }

    public static EdgeSdkModule_ProvideEdgeSdkFactory create(EdgeSdkModule edgeSdkModule, Provider edgeClientProvider, Provider middlewareFactoryProvider, Provider instanceIdProvider, Provider endpointProvider, Provider commonHeadersProvider) {
        return new EdgeSdkModule_ProvideEdgeSdkFactory(edgeSdkModule, edgeClientProvider, middlewareFactoryProvider, instanceIdProvider, endpointProvider, commonHeadersProvider);
    }

    public static EdgeSdk provideEdgeSdk(EdgeSdkModule edgeSdkModule, EdgeClient edgeClient, MiddlewareFactory middlewareFactory, String sdkInstanceId, EndpointProvider endpointProvider, ICommonHeadersProvider commonHeadersProvider) {
        // Rejects a null EdgeSdk from the module with a NullPointerException.
        return (EdgeSdk) Preconditions.checkNotNullFromProvides(edgeSdkModule.provideEdgeSdk(edgeClient, middlewareFactory, sdkInstanceId, endpointProvider, commonHeadersProvider));
    }
}
