/*
 * Tracking ids sent with a playback selection; either may be null.
 */
package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PlaybackSelectionTracking(val playbackSessionId: String?, val standardWebId: String?)
