package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.squareup.moshi.g_2

@Keep
enum class SlideDuration {
    /**
     * These names start with a digit and can't be identifiers, so the constants use other names
     * and keep the text in g_2.
     */
    @g_2(name = "15_MIN") FIFTEEN,
    @g_2(name = "4_HOUR") FOURHOUR
}
