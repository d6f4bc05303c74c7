/*
 * Four media segment kinds: audio, iframe, subtitle and video.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class MediaSegmentType {
    audio,
    iframe,
    subtitle,
    video,
}
