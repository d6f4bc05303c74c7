package com.jalnovo.sdk.token

/** The access token the services are called with, and the region that issued it. */
data class AccessContext(
    val accessToken: String,
    val refreshToken: String? = null,
    val region: String? = null
)
