package com.jalnovo.sdk.media.qoe

import com.squareup.moshi.JsonClass

/**
 * One event of a playback snapshot, with the time it happened.
 */
@JsonClass(generateAdapter = true)
data class SnapshotEvent(val eventType: String, val monotonicTimestamp: Int)
