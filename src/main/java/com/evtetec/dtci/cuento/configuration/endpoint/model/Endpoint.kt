/*
 * One endpoint: its identifier, its URL read from the urlContainer key, its request type, and
 * flags for authentication and idempotency.
 */
package com.evtetec.dtci.cuento.configuration.endpoint.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The constructor and copy are internal, so only this module can build or copy an Endpoint.
 */
@JsonClass(generateAdapter = true)
@ConsistentCopyVisibility
data class Endpoint internal constructor(
    val identifier: Identifier,
    @Json(name = "urlContainer")
    val url: UrlContainer,
    internal val requestType: RequestTypeContainer,
    val authRequired: Boolean,
    val idempotent: Boolean
)
