package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.eventedge.MessageEnvelope

/** The events an HTTP poll returned, the context to send with the next poll, and when to poll again (seconds). */
data class PollResponse(
    val events: List<MessageEnvelope> = emptyList(),
    val pollingContext: String? = null,
    val pollingInterval: Long = 0
)
