package com.jalnovo.sdk.media

import androidx.annotation.Keep

/**
 * The cause of the end of a playback session.
 */
@Keep
enum class PlaybackEndCause() {

    applicationExit,
    applicationBackground,
    user,
    playedToEnd,
    error
}
