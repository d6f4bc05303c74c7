package com.jalnovo.sdk.media

import androidx.annotation.Keep

/**
 * The status of the playhead.
 */
@Keep
enum class MediaPlayheadStatus() {
    PlayheadFound, // A playhead was successfully fetched. The position property is populated
    /**
     * This is also MediaPlayhead's default when the JSON has no status.
     */
    NoPlayhead, // There is no playhead and the position is 0
    Unavailable, // The playhead is not available at this time.
}
