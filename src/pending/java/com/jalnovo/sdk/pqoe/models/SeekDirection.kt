package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

/**
 * The direction of a seek relative to the live edge.
 */
@Keep
enum class SeekDirection {
    /**
     * Renaming a constant changes its name() and any text built from it.
     */
    fromLiveEdge,
    toLiveEdge,
}
