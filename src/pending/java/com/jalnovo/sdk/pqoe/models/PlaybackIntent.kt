/*
 * Ten playback intents, including autoplay, autoAdvance, pip and two user-action variants.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class PlaybackIntent {
    autoAdvance,
    autoplay,
    background,
    feedSwitch,
    nextEpisode,
    pip,
    tileFocus,
    transferred,
    userAction,
    userActionRestartButton,
}
