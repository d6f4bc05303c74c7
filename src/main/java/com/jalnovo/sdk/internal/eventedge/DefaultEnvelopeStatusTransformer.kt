package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.eventedge.messages.controlframes.ReceivedAcknowledgement
import com.jalnovo.sdk.internal.eventedge.messages.controlframes.ReceivedStatus

/** Delivered or processed envelopes are accepted; an internal failure of the edge is retried; the rest fail. */
internal class DefaultEnvelopeStatusTransformer : EnvelopeStatusTransformer {
    override fun evaluate(acknowledgement: ReceivedAcknowledgement): EnvelopeStatus = when (acknowledgement.status) {
        ReceivedStatus.deliveredAsync, ReceivedStatus.deliveredSync, ReceivedStatus.processed -> EnvelopeStatus.accepted
        ReceivedStatus.rejectedInternalFailure -> EnvelopeStatus.needsRetry
        else -> EnvelopeStatus.failed
    }
}
