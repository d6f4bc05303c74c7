package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.eventedge.QueueReadyMessage
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * Envelopes and the last event timestamp kept for when the connection is closed.
 */
@JsonClass(generateAdapter = true)
data class ConnectionClosedState(
    /** A map of keys to a list of envelopes. */
    val envelopes: Map<String, List<QueueReadyMessage>> = emptyMap(),
    /** Timestamp of the last event, if any. */
    val lastEventTimestamp: DateTime? = null
)
