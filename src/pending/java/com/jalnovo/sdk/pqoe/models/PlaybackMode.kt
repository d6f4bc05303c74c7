/*
 * Three playback display modes: fullScreen, pip or windowed.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class PlaybackMode {
    fullScreen,
    pip,
    windowed,
}
