/*
 * Holds a batch of received acknowledgements, empty by default, read and written through a
 * generated Moshi adapter.
 */
package com.jalnovo.sdk.eventedge

import com.jalnovo.sdk.eventedge.messages.controlframes.ReceivedAcknowledgement
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcknowledgementsAvailable(
    val acknowledgements: List<ReceivedAcknowledgement> = emptyList()
)
