package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.internal.eventedge.fedcontext.FedContext
import com.squareup.moshi.JsonClass

/** A session the socket has sent messages for, with its token and how many await an acknowledgement. */
@JsonClass(generateAdapter = true)
data class SessionReference(
    val fedContext: FedContext,
    val token: String,
    val unackedMessageCount: Int,
    val isFresh: Boolean = false
)
