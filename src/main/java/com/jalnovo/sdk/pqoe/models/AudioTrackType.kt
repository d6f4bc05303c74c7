/*
 * Three audio track kinds: descriptive, primary or unknown, with names preserved by @Keep.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class AudioTrackType {
    descriptive,
    primary,
    unknown,
}
