package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.eventedge.messages.controlframes.ReceivedAcknowledgement

/** Final acknowledgements: those of the client's messages, and those of the SDK's own. */
data class AcknowledgementsFinalized(
    val acknowledgements: List<ReceivedAcknowledgement> = emptyList(),
    val sdkAcknowledgements: List<ReceivedAcknowledgement> = emptyList()
) {
    val external: List<ReceivedAcknowledgement> get() = acknowledgements
    val internal: List<ReceivedAcknowledgement> get() = sdkAcknowledgements
}
