/*
 * Four resume causes: app, application foregrounded, stall or user.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class PlaybackResumedCause {
    app,
    applicationForegrounded,
    stall,
    user,
}
