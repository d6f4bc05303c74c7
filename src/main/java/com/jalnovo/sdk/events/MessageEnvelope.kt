package com.jalnovo.sdk.events

import org.joda.time.DateTime

/** An event received from the event edge. */
data class MessageEnvelope(
    val source: String,
    val time: DateTime,
    val id: String,
    val type: String,
    val schemaUrl: String?,
    val data: Any?,
    val dataContentType: String?,
    val dataContentEncoding: String?,
    val subject: String?
)
