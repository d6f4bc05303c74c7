/*
 * A service's endpoint and optional operation name; Moshi generates its JSON adapter.
 */
package com.jalnovo.sdk.internal.telemetry.dust.edge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceConfiguration(
    val endpoint: String,
    val operationName: String?
)
