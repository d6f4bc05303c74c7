/*
 * Holds a decoded media payload and converts it to a MediaPayload. It converts its stream using a
 * product type read from the tracking map and caches the first result for later calls.
 */
package com.jalnovo.sdk.internal.media

import androidx.annotation.Keep
import com.jalnovo.sdk.MediaThumbnailLinks
import com.jalnovo.sdk.media.MediaPlayhead
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class MediaPayloadV5(
    val stream: MediaPayloadStreamV5 = MediaPayloadStreamV5(),
    val tracking: Map<String, Map<String, Any?>> = emptyMap(),
    val playhead: MediaPlayhead = MediaPlayhead(),
    val thumbnails: MediaThumbnailLinks? = null) {

    @Transient
    private var v6Payload: MediaPayload? = null

    fun toMediaPayload(): MediaPayload {
        if (v6Payload != null) { return v6Payload!! }

        // Reads tracking["conviva"]["productType"]; a missing map or key, or a value that is not a
        // String, falls back to "VOD" below.
        val productType = tracking["conviva"]?.get("productType") as? String

        val payload = MediaPayload(
            stream = stream.toMediaPayloadStream(productType ?: "VOD"),
            tracking = tracking,
            playhead = playhead,
            thumbnails = thumbnails
        )

        v6Payload = payload
        return payload
    }

}
