/*
 * Moshi types for the device grant exchange: a result wrapper named after the response field, and
 * variables wrapping an input that carries the grant as a string.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeDeviceGrantForAccessTokenResultWrapper(
    val exchangeDeviceGrantForAccessToken: ExchangeDeviceGrantForAccessTokenResult
)

@JsonClass(generateAdapter = true)
data class ExchangeDeviceGrantForAccessTokenMutationRequestVariables(
    val exchangeDeviceGrantForAccessToken: ExchangeDeviceGrantForAccessTokenInput
)

@JsonClass(generateAdapter = true)
data class ExchangeDeviceGrantForAccessTokenInput(val deviceGrant: String)
