package com.jalnovo.sdk.media

import androidx.annotation.Keep

@Keep
enum class PlaybackResumeCause() {
    app, //    The playback was resumed in response to an action exposed by the mobile app, for example pushing a button on an external media player
    user, //    The playback was resumed in response to an in-player action, for example pushing a button in the on-screen control bar.
    /**
     * These are counterparts by name of PlaybackPauseCause's stall and applicationBackground.
     */
    stall,
    applicationForegrounded
}
