/*
 * Groups the general, linear, event and VOD playback settings; each is null when its key is
 * absent.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DmpDocument(
    val playback: PlaybackConfig?,
    val linear: LinearPlaybackConfig?,
    val event: EventPlaybackConfig?,
    val vod: VodPlaybackConfig?
)
