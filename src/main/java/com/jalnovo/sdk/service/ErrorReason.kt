/*
 * Error reasons are a code plus an optional description; the deserialized kind adds a data map,
 * and ErrorsResponse lists them.
 */
package com.jalnovo.sdk.service

interface ErrorReason {
    val code: String
    val description: String?
}

data class DeserializedErrorReason(
    override val code: String,
    override val description: String?,
    val data: Map<String, Any?>?
) : ErrorReason

interface ErrorsResponse {
    val errors: List<ErrorReason>
}
