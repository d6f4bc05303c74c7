package com.jalnovo.sdk.internal.eventedge.messages.controlframes

import com.squareup.moshi.JsonClass

/** The edge asks the SDK to refresh the token of a session. */
@JsonClass(generateAdapter = true)
data class TokenRefreshMessage(val sessionId: String = "", val reason: String = "")
