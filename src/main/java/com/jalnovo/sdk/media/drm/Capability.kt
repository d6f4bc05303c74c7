/*
 * Enumerates capability levels; each constant reads and writes as its prefixed @Json string.
 */
package com.jalnovo.sdk.media.drm

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class Capability {
    @Json(name = "capability-none") none,
    @Json(name = "capability-hd") hd,
    @Json(name = "capability-fhd") fhd,
    @Json(name = "capability-uhd") uhd
}
