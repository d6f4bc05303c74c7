/*
 * Root of the edge settings, read by Moshi's generated adapter; a missing connection,
 * edgeManagerExtras or envelope object falls back to its default instance.
 */
package com.jalnovo.sdk.internal.eventedge.eventedge

import com.jalnovo.sdk.internal.eventedge.configuration.eventedge.EnvelopeConfiguration
import com.jalnovo.sdk.internal.eventedge.eventedge.connection.ConnectionConfiguration
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventEdgeConfiguration(
    val connection: ConnectionConfiguration = ConnectionConfiguration(),
    val edgeManagerExtras: EventEdgeExtras = EventEdgeExtras(),
    val envelope: EnvelopeConfiguration = EnvelopeConfiguration()
)
