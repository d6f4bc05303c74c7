package com.jalnovo.sdk.configuration.eventedge

import com.squareup.moshi.JsonClass

/** Retries without end; each delay grows by the multiplier, up to the maximum. */
@JsonClass(generateAdapter = true)
data class InfiniteRetryPolicy(
    val delayPeriodMultiplier: Double = 0.0,
    val delayPeriodMaximum: Int = 0
)
