package com.jalnovo.sdk.media

import androidx.annotation.Keep

/**
 * Types of HDR (High Dynamic Range).
 */
@Keep
enum class HdrType {
    /**
     * Only these two HDR formats have a constant here.
     */
    DOLBY_VISION, HDR10
}
