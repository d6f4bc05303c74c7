/*
 * Four heartbeat sample kinds: periodic, responsive, state and user.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class HeartbeatSampleType {
    periodic,
    responsive,
    state,
    user,
}
