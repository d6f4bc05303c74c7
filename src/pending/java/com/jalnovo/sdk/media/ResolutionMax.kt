package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.squareup.moshi.g_2

@Keep
enum class ResolutionMax {
    /**
     * Kotlin identifiers can't start with a digit, hence the res prefix. The bare resolution text
     * is kept in g_2.
     */
    @g_2(name = "3840x2160") res3840x2160,
    @g_2(name = "1920x1080") res1920x1080,
    @g_2(name = "1280x720") res1280x720,
    @g_2(name = "720x576") res720x576,
}
