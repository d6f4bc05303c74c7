/*
 * Models a custom playback QoE event whose four string fields are carried as JSON by
 * PlaybackCustomEventDataJsonAdapter, while the QoEEventData overrides are @Transient and only
 * take their defaults.
 */
package com.jalnovo.sdk.media.qoe

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

/**
 * Transient properties need defaults because the adapter never reads or passes them;
 * eventSchemaVersion is always "1.1.0" after parsing.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PlaybackCustomEventData(
        val playbackSessionId: String,
        val playbackDiagnostics: String,
        val interactionId: String?,
        val programBoundaryInfoBlock: String?,
        @Transient
        override val data: Map<String, Any> = emptyMap(),
        @Transient
        override val qos: Map<String, Any>? = null,
        @Transient
        override val qoe: Map<String, Any>? = null,
        @Transient
        override val eventSchemaVersion: String = "1.1.0"
) : QoEEventData
