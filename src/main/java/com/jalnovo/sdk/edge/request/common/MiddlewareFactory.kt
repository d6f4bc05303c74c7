package com.jalnovo.sdk.edge.request.common

import com.jalnovo.sdk.internal.edge.ICommonHeadersProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.token.AccessContextUpdater
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import javax.inject.Provider

/** Gives edge requests the SDK's access token. */
class DefaultTokenProvider(
    val accessContextUpdater: AccessContextUpdater,
    private val accessTokenProvider: AccessTokenProvider,
    private val transactionProvider: Provider<ServiceTransaction>
) {
    fun getAccessToken(): String = accessTokenProvider.getAccessToken(transactionProvider.get()).blockingGet()
}

/** Makes the middleware edge requests pass through: token and common headers. */
class MiddlewareFactory(
    val tokenProvider: DefaultTokenProvider,
    val commonHeadersProvider: ICommonHeadersProvider
)
