package com.jalnovo.sdk.events.messages.controlFrames

/** The receipt for a sent event: its status, why, and whether retries are over. */
data class ReceivedAcknowledgement(
    val eventId: String,
    val status: ReceivedStatus,
    val error: String?,
    val retriesExhausted: Boolean
)
