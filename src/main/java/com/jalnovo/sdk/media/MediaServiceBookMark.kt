package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The media service's bookmark: a position in seconds within the content.
 */
@Keep
@JsonClass(generateAdapter = true)
data class MediaServiceBookMark(val contentId: String, val playhead: Long)
