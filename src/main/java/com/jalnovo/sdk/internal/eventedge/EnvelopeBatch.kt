/*
 * One batch of envelopes with the client context and an optional access token, written by Moshi's
 * generated adapter.
 */
package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.internal.eventedge.fedcontext.FedContext
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class EnvelopeBatch(
    val accessToken: String?,
    val client: FedContext,
    val events: List<MessageEnvelope>
)
