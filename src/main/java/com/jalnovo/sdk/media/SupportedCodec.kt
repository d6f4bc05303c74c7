package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class SupportedCodec {
    /**
     * Identifiers can't contain a dot, so the constant names differ from the dotted text kept in
     * @Json.
     */
    @Json(name = "h.264") h264,
    @Json(name = "h.265") h265
}
