package com.jalnovo.sdk.eventedge

/** An envelope waiting to be sent, with the session and category it was queued for. */
data class QueueReadyMessage(
    val envelope: MessageEnvelope,
    val sessionId: String,
    val envelopeCategory: String,
    val sdkGenerated: Boolean
)
