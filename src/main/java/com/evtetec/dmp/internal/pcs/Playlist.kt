/*
 * Holds optional maximum slide durations, one for single-view playback and one for multi-view
 * playback.
 */
package com.evtetec.dmp.internal.pcs

import com.jalnovo.sdk.media.SlideDuration
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Playlist(
    val maxSlideDuration: SlideDuration?,
    val maxSlideDurationMultiView: SlideDuration?
)
