/*
 * Three seek directions: backward, forward or same.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class PlayerSeekDirection {
    backward,
    forward,
    same,
}
