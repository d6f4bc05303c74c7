/*
 * Builds the edge SDK from its parts. EdgeClient wraps the OkHttpClient, and the token provider
 * and common headers provider both feed MiddlewareFactory. EdgeSdk then takes the client, that
 * factory, the instance id, an endpoint provider and the same headers provider. The headers are
 * computed anew on each call from the configuration, under a fresh transaction.
 * EdgeSdkPluginComponent injects the plugin and is built through a Builder that receives the
 * plugin registry.
 */
package com.jalnovo.sdk.internal.edge

import com.jalnovo.sdk.edge.EdgeSdk
import com.jalnovo.sdk.edge.EdgeSdkPlugin
import com.jalnovo.sdk.edge.request.common.DefaultTokenProvider
import com.jalnovo.sdk.edge.request.common.MiddlewareFactory
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.token.AccessContextUpdater
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.plugin.PluginRegistry
import javax.inject.Provider
import okhttp3.OkHttpClient

/** The headers every edge request carries. */
interface ICommonHeadersProvider {
    /**
     * The implementation in EdgeSdkModule rebuilds the map on every call instead of caching it.
     */
    fun getCommonHeaders(): Map<String, String>
}

/** The HTTP client edge requests are sent with. */
class EdgeClient(val okHttpClient: OkHttpClient)

/** Looks up the edge endpoints in the configuration. */
class EndpointProvider(
    private val configurationProvider: ConfigurationProvider,
    private val transactionProvider: Provider<ServiceTransaction>
)

/** Builds the edge SDK and what it is made of. */
class EdgeSdkModule {
    fun provideEdgeClient(okHttpClient: OkHttpClient) = EdgeClient(okHttpClient)

    fun provideTokenProvider(
        accessContextUpdater: AccessContextUpdater,
        accessTokenProvider: AccessTokenProvider,
        transactionProvider: Provider<ServiceTransaction>
    ) = DefaultTokenProvider(accessContextUpdater, accessTokenProvider, transactionProvider)

    fun provideCommonHeadersProvider(
        configurationProvider: ConfigurationProvider,
        transactionProvider: Provider<ServiceTransaction>
    ): ICommonHeadersProvider = object : ICommonHeadersProvider {
        // Each call takes a new transaction from the provider and uses it for both the blocking
        // configuration lookup and the header lookup, so both steps run under one transaction.
        override fun getCommonHeaders(): Map<String, String> {
            val transaction = transactionProvider.get()
            return configurationProvider.getCommonPlusInternalHeaders(
                transaction, configurationProvider.getConfigurationBlocking(transaction)
            )
        }
    }

    /**
     * The headers provider passed here should be the one given to provideEdgeSdk, so middleware
     * and SDK send matching headers.
     */
    fun provideMiddlewareFactory(tokenProvider: DefaultTokenProvider, commonHeadersProvider: ICommonHeadersProvider) =
        MiddlewareFactory(tokenProvider, commonHeadersProvider)

    fun provideEndpointProvider(
        configurationProvider: ConfigurationProvider,
        transactionProvider: Provider<ServiceTransaction>
    ) = EndpointProvider(configurationProvider, transactionProvider)

    /**
     * sdkInstanceId is passed through to EdgeSdk unchanged.
     */
    fun provideEdgeSdk(
        edgeClient: EdgeClient,
        middlewareFactory: MiddlewareFactory,
        sdkInstanceId: String,
        endpointProvider: EndpointProvider,
        commonHeadersProvider: ICommonHeadersProvider
    ) = EdgeSdk(edgeClient, middlewareFactory, sdkInstanceId, endpointProvider, commonHeadersProvider)
}

/** The edge plugin's object graph. */
interface EdgeSdkPluginComponent {
    fun inject(edgeSdkPlugin: EdgeSdkPlugin)

    /**
     * registry receives the PluginRegistry, and build returns the component whose inject fills an
     * EdgeSdkPlugin.
     */
    interface Builder {
        fun registry(registry: PluginRegistry): Builder

        fun build(): EdgeSdkPluginComponent
    }
}
