/*
 * Distinguishes a primary audio role from a narration role; @Keep preserves it.
 */
package com.jalnovo.sdk.media

import androidx.annotation.Keep

@Keep
enum class AudioRole {
    PRIMARY,
    NARRATION
}
