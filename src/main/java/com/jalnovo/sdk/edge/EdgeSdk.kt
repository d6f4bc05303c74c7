package com.jalnovo.sdk.edge

import com.jalnovo.sdk.edge.request.common.MiddlewareFactory
import com.jalnovo.sdk.internal.edge.EdgeClient
import com.jalnovo.sdk.internal.edge.EndpointProvider
import com.jalnovo.sdk.internal.edge.ICommonHeadersProvider

/** The edge SDK: its HTTP client, request middleware, endpoints and common headers. */
class EdgeSdk(
    val client: EdgeClient,
    val middlewareFactory: MiddlewareFactory,
    val sdkInstanceId: String,
    val endpointProvider: EndpointProvider,
    val commonHeadersProvider: ICommonHeadersProvider
)

/** Holds the edge SDK that the edge plugin registers. */
interface EdgeSdkContainer {
    val edgeSdk: EdgeSdk
}
