/*
 * Outgoing message that names a topic, a session id and an operation, all non-null and written
 * under the keys tc, sid and op.
 */
package com.evtetec.fastcast.messages.outgoing

import com.evtetec.fastcast.messages.Operation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal open class SimpleTopicMessage(
    @Json(name = "tc")
    val topic: String,
    @Json(name = "sid")
    val sessionId: String,
    @Json(name = "op")
    val operation: Operation
)
