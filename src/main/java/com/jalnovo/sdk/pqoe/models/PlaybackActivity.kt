/*
 * Eleven playback events, covering start, end, pause, resume, seeks, rebuffering, bitrate changes,
 * reattempts and variant fetches.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class PlaybackActivity {
    bitrateChanged,
    ended,
    paused,
    reattempt,
    rebufferingEnded,
    rebufferingStarted,
    resumed,
    seekEnded,
    seekStarted,
    started,
    variantFetched,
}
