/*
 * Pairs a correlationId with its correlationField; Moshi generates its JSON adapter.
 */
package com.jalnovo.sdk.internal.telemetry

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CorrelationInfo(
    val correlationField: String,
    val correlationId: String
)
