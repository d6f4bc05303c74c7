/*
 * Refresh outcome carrying the ActiveSession, which is required in the JSON.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenResult(
    val activeSession: ActiveSession
)
