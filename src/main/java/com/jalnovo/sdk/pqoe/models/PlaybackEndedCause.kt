/*
 * Five reasons playback ended, such as user action, error or playing to the end.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class PlaybackEndedCause {
    applicationBackground,
    applicationExit,
    error,
    playedToEnd,
    user,
}
