package com.jalnovo.sdk.eventedge.messages.controlframes

import com.jalnovo.sdk.internal.eventedge.messages.controlframes.ReceivedStatus

/** The edge's receipt for an event (`urn:dss:transport:edge:event:received`), or one the SDK makes. */
data class ReceivedAcknowledgement(
    val eventId: String,
    val status: ReceivedStatus,
    val details: String? = null,
    val sdkGenerated: Boolean = false,
    val retriesExhausted: Boolean = false
)
