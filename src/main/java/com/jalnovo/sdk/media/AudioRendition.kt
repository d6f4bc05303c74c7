/*
 * An audio rendition's name and language; role may be null.
 */
package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AudioRendition(val name: String, val language: String, val role: AudioRole?)
