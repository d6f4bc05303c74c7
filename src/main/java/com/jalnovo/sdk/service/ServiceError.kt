/*
 * An ErrorReason read by Moshi; every field except code defaults to null when absent.
 */
package com.jalnovo.sdk.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceError(
    override val code: String,
    override val description: String? = null,
    val reason: String? = null,
    val data: Map<String, Any?>? = null
) : ErrorReason
