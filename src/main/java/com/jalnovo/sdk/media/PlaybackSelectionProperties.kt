package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The body of a media-fetch (playback selection) request.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PlaybackSelectionProperties(
    val attributes: PlaybackSelectionAttributes,
    val tracking: PlaybackSelectionTracking,
    val adTracking: PlaybackSelectionAdTracking?,
    val preferences: PlaybackSelectionPreferences?
)
