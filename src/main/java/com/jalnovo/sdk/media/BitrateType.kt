/*
 * Distinguishes average from peak bitrate; @Keep preserves it through code shrinking.
 */
package com.jalnovo.sdk.media

import androidx.annotation.Keep

@Keep
enum class BitrateType {
    average,
    peak
}
