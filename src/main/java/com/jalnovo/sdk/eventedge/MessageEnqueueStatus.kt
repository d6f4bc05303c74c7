package com.jalnovo.sdk.eventedge

import com.jalnovo.sdk.eventedge.messages.controlframes.ReceivedAcknowledgement

/** The result of queueing a message: no acknowledgement when it was queued, else why it was not. */
data class MessageEnqueueStatus(
    val acknowledgement: ReceivedAcknowledgement?,
    val eventId: String
)
