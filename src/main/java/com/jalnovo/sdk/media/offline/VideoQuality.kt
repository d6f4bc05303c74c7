package com.jalnovo.sdk.media.offline

import androidx.annotation.Keep

@Keep
enum class VideoQuality {
    high,
    medium,
    standard,
}
