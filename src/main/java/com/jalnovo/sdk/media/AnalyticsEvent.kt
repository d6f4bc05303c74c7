package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.jalnovo.sdk.internal.telemetry.TelemetryClientPayload
import com.squareup.moshi.JsonClass

/**
 * A telemetry client's payload wrapped under the key "client".
 */
@Keep
@JsonClass(generateAdapter = true)
data class AnalyticsEvent<T : TelemetryClientPayload>(val client: T)
