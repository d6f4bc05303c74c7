/*
 * GraphQL request body for the grant exchange: query text, variables, and an operationName
 * defaulting to empty.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeDeviceGrantForAccessTokenMutationRequest(
    val query: String,
    val variables: ExchangeDeviceGrantForAccessTokenMutationRequestVariables,
    val operationName: String = ""
)
