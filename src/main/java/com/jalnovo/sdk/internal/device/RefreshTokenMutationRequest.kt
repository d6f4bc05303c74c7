/*
 * GraphQL refresh request body: query, variables, and an operationName defaulting to empty.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenMutationRequest(
    val query: String,
    val variables: RefreshTokenMutationRequestVariables,
    val operationName: String = ""
)
