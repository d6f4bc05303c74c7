package com.jalnovo.sdk.events

import com.jalnovo.sdk.events.messages.controlFrames.ReceivedAcknowledgement

/** Acknowledgements of sent events that have become available. */
data class AcknowledgementsAvailable(val acknowledgements: List<ReceivedAcknowledgement>)
