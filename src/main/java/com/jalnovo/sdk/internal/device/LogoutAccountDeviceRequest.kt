/*
 * GraphQL logout request body: query, variables, and an operationName that defaults to empty.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogoutAccountDeviceRequest(
    val query: String,
    val variables: LogoutAccountDeviceVariables,
    val operationName: String = ""
)
