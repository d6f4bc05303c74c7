package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.eventedge.QueueReadyMessage

/** The messages of one session in one envelope category, waiting to be sent. */
interface EnvelopeBuffer {
    fun enqueue(message: QueueReadyMessage)

    /** Removes and returns the messages not yet sent. */
    fun flushBuffer(): List<QueueReadyMessage>
}
