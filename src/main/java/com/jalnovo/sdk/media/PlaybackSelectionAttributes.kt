package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.jalnovo.sdk.configuration.media.Protocol
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What the device can play, sent with a media-fetch request.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PlaybackSelectionAttributes(
    val audioTypes: List<AudioType>?,
    @Json(name = "videoRanges") val hdrTypes: List<HdrType>?,
    val resolution: VideoResolution?,
    val codecs: CodecAttributes?,
    val protocol: Protocol?,
    val ads: String?,
    val frameRates: List<Double>?,
    val assetInsertionStrategies: AssetInsertionStrategies,
    val playbackInitiationContext: PlaybackInitiationContext?,
    val slugDuration: SlugDuration?,
    val videoSegmentTypes: List<String>?,
    val maxSlideDuration: SlideDuration?
)
