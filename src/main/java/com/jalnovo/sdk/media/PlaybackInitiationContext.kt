/*
 * Five contexts, each written and read by Moshi under an upper-case JSON name instead of its
 * Kotlin name, such as groupWatch as GROUPWATCH.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.Json

enum class PlaybackInitiationContext {

    @Json(name = "ONLINE")
    online,

    @Json(name = "OFFLINE")
    offline,

    @Json(name = "GROUPWATCH")
    groupWatch,

    @Json(name = "SHAREPLAY")
    sharePlay,

    @Json(name = "MULTICAST")
    multicast,
}
