/*
 * Three pause causes: application background, stall or user.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class PlaybackPausedCause {
    applicationBackground,
    stall,
    user,
}
