package com.jalnovo.sdk.media

import androidx.annotation.Keep

@Keep
enum class PlaybackIntent {
    autoplay, // This is a playback session that started from a AUTO EPISODE PLAY entry trigger.
    userAction, // This is a playback session that started from a USER ACTION entry trigger.
    autoAdvance, // This is a playback session that started from a AUTO ADVANCE entry trigger.
    background, // This is a playback session that started from a BACKGROUND entry trigger.
    pip, // This is a playback session that started from a PIP entry trigger.
    transferred, // This is a playback session that started from a SHAREPLAY or GROUPWATCH entry trigger.
    userActionRestartButton, // This is a playback session that started from a RESTART BUTTON entry trigger.
    tileFocus, // This is a playback session that started from a TILE FOCUS entry trigger.
    @Deprecated("Deprecated feed switch entry trigger.")
    feedSwitch, // This is a playback session that started from a DEPRECATED FEED SWITCH entry trigger.
    nextEpisode, // This is a playback session that started from a END SCREEN exit trigger.
    autoplayBrowseBackground, // This is a playback session that started from a TILE FOCUS entry trigger.
    userActionFeedSwitch, // This is a playback session that started from a FEED SWITCH entry trigger.
    userActionBrowseTileFocus, // This is a playback session that started from a USER ACTION entry trigger.
    /**
     * This constant and watchFromLive have no trigger comment. Like the rest, they are matched by
     * exact name.
     */
    watchFromBeginning,
    watchFromLive,
}
