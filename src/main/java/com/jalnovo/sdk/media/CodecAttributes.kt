/*
 * Video codecs and multi-variant playlist support, the latter named supportsMultiCodecMaster in
 * JSON; both may be null.
 */
package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CodecAttributes(
    val video: List<SupportedCodec>?,
    @Json(name = "supportsMultiCodecMaster") val supportsMultiCodecMultiVariantPlaylist: Boolean?
)
