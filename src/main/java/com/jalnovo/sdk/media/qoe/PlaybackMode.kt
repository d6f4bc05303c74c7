/*
 * Three playback display modes; the lowercase constant names are what name() returns.
 */
package com.jalnovo.sdk.media.qoe

enum class PlaybackMode {
    fullScreen,
    pip,
    windowed
}
