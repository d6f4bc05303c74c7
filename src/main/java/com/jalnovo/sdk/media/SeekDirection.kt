/*
 * Two seek directions, each measured relative to the live edge.
 */
package com.jalnovo.sdk.media

import androidx.annotation.Keep

@Keep
enum class SeekDirection {
    fromLiveEdge, toLiveEdge
}
