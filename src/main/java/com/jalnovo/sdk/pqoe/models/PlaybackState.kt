/*
 * Five player states: buffering, finished, paused, playing and seeking.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class PlaybackState {
    buffering,
    finished,
    paused,
    playing,
    seeking,
}
