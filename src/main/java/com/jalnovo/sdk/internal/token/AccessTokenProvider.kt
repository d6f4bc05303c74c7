package com.jalnovo.sdk.internal.token

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.token.AccessContext
import io.reactivex.Single

/** The current access context, fetched or renewed as needed. */
interface AccessTokenProvider {
    fun getAccessContext(transaction: ServiceTransaction): Single<AccessContext>

    fun getAccessToken(transaction: ServiceTransaction): Single<String> =
        getAccessContext(transaction).map { it.accessToken }
}

/** Exchanges tokens over GraphQL. */
interface GraphQlTokenExchangeManager

/** Exchanges a refresh token from another device for a new access context. */
interface TokenExchangeManager {
    fun exchangeOffDeviceRefreshToken(
        transaction: ServiceTransaction,
        refreshToken: String,
        offDeviceRefreshToken: String
    ): Single<AccessContext>
}
