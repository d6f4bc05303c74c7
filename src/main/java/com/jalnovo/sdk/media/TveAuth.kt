package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * A TV-everywhere provider token sent with a playback selection.
 */
@Keep
@JsonClass(generateAdapter = true)
data class TveAuth(val tokenType: TveTokenType, val token: String, val resource: String?)
