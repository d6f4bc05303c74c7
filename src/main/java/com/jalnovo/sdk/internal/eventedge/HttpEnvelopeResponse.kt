/*
 * Body of an HTTP envelope response, holding failure acknowledgements and an ingestion status,
 * with defaults of an empty list and success.
 */
package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.eventedge.messages.controlframes.ReceivedAcknowledgement
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class HttpEnvelopeResponse internal constructor(
        val failAcks: List<ReceivedAcknowledgement>? = listOf(),
        val ingestionStatus: IngestionStatus = IngestionStatus.success
)
