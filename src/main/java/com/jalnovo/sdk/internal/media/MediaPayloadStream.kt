/*
 * Holds a payload's stream: prioritised sources, variants, renditions, optional attributes and QoS
 * decisions, and its streaming type.
 */
package com.jalnovo.sdk.internal.media

import androidx.annotation.Keep

@Keep
internal data class MediaPayloadStream(
    val sources: List<SourceInfo>,
    val attributes: PlaybackAttributes?,
    val variants: List<PlaybackVariant>,
    val renditions: PlaybackRenditions,
    val qos: QosDecisionsResponse?,
    val streamingType: StreamingType
)
