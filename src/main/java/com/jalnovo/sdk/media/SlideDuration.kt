package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class SlideDuration {
    /**
     * These names start with a digit and can't be identifiers, so the constants use other names
     * and keep the text in @Json.
     */
    @Json(name = "15_MIN") FIFTEEN,
    @Json(name = "4_HOUR") FOURHOUR
}
