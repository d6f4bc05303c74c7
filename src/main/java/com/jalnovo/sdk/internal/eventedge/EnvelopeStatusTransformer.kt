package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.eventedge.messages.controlframes.ReceivedAcknowledgement

/** Decides from an acknowledgement whether its envelope was accepted, must be sent again, or failed. */
internal interface EnvelopeStatusTransformer {
    fun evaluate(acknowledgement: ReceivedAcknowledgement): EnvelopeStatus
}
