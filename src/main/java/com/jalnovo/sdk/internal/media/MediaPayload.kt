package com.jalnovo.sdk.internal.media

import androidx.annotation.Keep
import com.jalnovo.sdk.MediaThumbnailLinks
import com.jalnovo.sdk.media.MediaPlayhead

/**
 * The v6 media payload: the streams to play, tracking data, the playhead and thumbnails.
 */
@Keep
internal data class MediaPayload(
    val stream: MediaPayloadStream,
    val tracking: Map<String, Map<String, Any?>>,
    val playhead: MediaPlayhead,
    val thumbnails: MediaThumbnailLinks?
)
