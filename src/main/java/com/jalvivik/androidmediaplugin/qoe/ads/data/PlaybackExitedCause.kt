package com.jalvivik.androidmediaplugin.qoe.ads.data

import androidx.annotation.Keep

/**
 * Why the playback of an ad was left.
 */
@Keep
enum class PlaybackExitedCause {
    applicationBackground,
    applicationExit,
    error,
    playedToEnd,
    user,
}
