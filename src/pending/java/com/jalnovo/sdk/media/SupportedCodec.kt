package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.squareup.moshi.g_2

@Keep
enum class SupportedCodec {
    /**
     * Identifiers can't contain a dot, so the constant names differ from the dotted text kept in
     * g_2.
     */
    @g_2(name = "h.264") h264,
    @g_2(name = "h.265") h265
}
