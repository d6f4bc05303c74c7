package com.jalnovo.sdk.eventedge

import com.squareup.moshi.JsonClass
import org.joda.time.DateTime
import java.util.UUID

/** An event-edge envelope: its data, and the metadata that the edge reads. */
@JsonClass(generateAdapter = true)
data class MessageEnvelope(
    val data: Any? = null,
    val id: String = UUID.randomUUID().toString(),
    val type: String = "",
    val schemaUrl: String? = null,
    val source: String = "",
    val time: DateTime = DateTime.now(),
    val dataContentType: String? = null,
    val dataContentEncoding: String? = null,
    var subject: String? = null
)
