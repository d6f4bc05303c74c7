package com.jalnovo.sdk.media.offline

import androidx.annotation.Keep

@Keep
internal enum class VideoQuality {
    high,
    medium,
    standard,
}
