package com.jalnovo.sdk.media

import androidx.annotation.Keep

/** An enumeration of analytics keys. */
@Keep
enum class MediaAnalyticsKey {
    /**
     * This enum is public and kept, so its constant names are fixed.
     */
    conviva,
    qos,
    qoe,
    adEngine,
    telemetry,
}
