/*
 * Nine buffer causes, including seeking, segment failures, gaps, stale playlists and unknown.
 */
package com.jalnovo.sdk.pqoe.models

import androidx.annotation.Keep

@Keep
enum class BufferType {
    buffering,
    initializing,
    rebuffering,
    resuming,
    seeking,
    segmentDownloadFailure,
    segmentGap,
    stalePlaylist,
    unknown,
}
