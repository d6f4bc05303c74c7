/*
 * Token fields read from JSON; expiresIn and refreshToken default to null when absent.
 */
package com.jalnovo.sdk.internal.token

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessContextBuilder(
    val accessToken: String,
    val tokenType: String,
    val expiresIn: Long? = null,
    val refreshToken: String? = null
)
