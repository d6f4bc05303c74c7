/*
 * Holds the stream part of a decoded media payload and converts it to a MediaPayloadStream by
 * pairing the complete and slide URL lists index by index into SourceInfo entries. The first
 * result is cached and returned on later calls, whatever productType those calls pass.
 */
package com.jalnovo.sdk.internal.media

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class MediaPayloadStreamV5(
    val complete: List<PrioritizedUrl>? = null,
    val slide: List<PrioritizedUrl>? = null,

    val attributes: PlaybackAttributes? = null,
    val variants: List<PlaybackVariant> = emptyList(),
    val renditions: PlaybackRenditions = PlaybackRenditions(),
    val qosDecisions: QosDecisionsResponse? = null
) {

    @Transient
    private var v6Stream: MediaPayloadStream? = null

    fun toMediaPayloadStream(productType: String): MediaPayloadStream {
        if (v6Stream != null) { return v6Stream!! }
        // The shorter list is padded with nulls, so 3 complete URLs and 1 slide URL give 3
        // sources, and the last two have slide set to null.
        val sourceCount = maxOf(complete?.size ?: 0, slide?.size ?: 0)
        val sources = mutableListOf<SourceInfo>()
        for (index in 0 until sourceCount) {
            val completeUrl = complete?.getOrNull(index)
            val slideUrl = slide?.getOrNull(index)
            // The priority comes from the complete entry, then from the slide entry, and falls
            // back to the index only when both give null.
            val priority = completeUrl?.priority ?: slideUrl?.priority ?: index
            val sourceInfo = SourceInfo(
                priority = priority,
                slide = if (slideUrl != null) UrlInfo(url = slideUrl.url, tracking = slideUrl.tracking) else null,
                complete = if (completeUrl != null) UrlInfo(url = completeUrl.url, tracking = completeUrl.tracking) else null
            )

            sources.add(sourceInfo)
        }
        // Only a case-insensitive "VOD" yields StreamingType.VOD; any other productType, including
        // an empty one, yields LIVE.
        val payloadStream = MediaPayloadStream(
            sources = sources,
            attributes = attributes,
            variants = variants,
            renditions = renditions,
            qos = qosDecisions,
            streamingType = if (productType.equals("VOD", ignoreCase = true)) StreamingType.VOD else StreamingType.LIVE
        )

        v6Stream = payloadStream
        return payloadStream
    }
}
