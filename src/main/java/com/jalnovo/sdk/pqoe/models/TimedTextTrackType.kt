/*
 * Kinds of timed text track, plus an unknown entry, kept under minification.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class TimedTextTrackType {
    cc,
    forced,
    normal,
    sdh,
    unknown,
}
