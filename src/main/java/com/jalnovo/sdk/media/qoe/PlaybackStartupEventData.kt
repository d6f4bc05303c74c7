package com.jalnovo.sdk.media.qoe

import androidx.annotation.Keep
import com.jalnovo.sdk.internal.media.PlaybackAttributes
import com.jalnovo.sdk.internal.media.PlaybackVariant
import com.jalnovo.sdk.media.NetworkType
import com.jalnovo.sdk.media.PlaybackIntent
import com.jalnovo.sdk.media.ServerRequest
import com.jalnovo.sdk.pqoe.models.*
import com.squareup.moshi.JsonClass

/**
 * The QoE event sent when playback starts up.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PlaybackStartupEventData(
    val startupActivity: StartupActivity,
    val productType: ProductType,
    val playbackSessionId: String,
    val playheadPosition: Long?,
    val networkType: NetworkType,
    val playbackIntent: PlaybackIntent?,
    val mediaPreBuffer: Boolean?,
    val bufferSegmentDuration: Long?,
    val videoPlayerName: String?,
    val videoPlayerVersion: String?,
    val playbackUrl: String?,
    val playbackScenario: String?,
    val localMedia: Boolean?,
    val serverRequest: ServerRequest?,
    val cpuPercentage: Int?,
    val freeMemory: Int?,
    val playlistAudioChannels: Int?,
    val playlistAudioCodec: String?,
    val playlistAudioLanguage: String?,
    val playlistAudioName: String?,
    val playlistAudioTrackType: AudioTrackType?,
    val playlistSubtitleLanguage: String?,
    val playlistSubtitleName: String?,
    val playlistTimedTextTrackType: TimedTextTrackType?,
    val subtitleVisibility: Boolean?,
    val playlistVideoCodec: String?,
    val playlistVideoRange: String?,
    val streamUrl: String?,
    val attributes: PlaybackAttributes?,
    val streamVariants: List<PlaybackVariant>?,
    val mediaFetchError: MediaFetchError?,
    val drmKeyId: String?,
    val videoBitrate: Long?,
    val videoAverageBitrate: Long?,
    val playlistChannels: String?,
    val playlistName: String?,
    val playlistLanguage: String?,
    val mediaSegmentType: MediaSegmentType?,
    val playlistResolution: String?,
    val playlistFrameRate: Double?,
    val contentKeys: Map<String, String>,
    val playbackError: QoePlaybackError?,
    val playbackErrorDetail: String?,
    val cdnRequestedTrail: List<String>?,
    val cdnFailedTrail: List<String>?,
    val cdnFallbackCount: Int?,
    val isCdnFallback: Boolean?,
    val clientGroupIds: String?,
    val serverGroupIds: String?,
    val monotonicTimestamp: Int?,
    val adInsertionType: AdInsertionType?,
    val hasSlugs: Boolean?,
    val subscriptionType: String?,
    val totalPodCount: Int?,
    val adSessionId: String?,
    val totalSlotCount: Int?,
    val totalAdLength: Int?,
    val createAdSessionResponseCode: Int?,
    val getPodsResponseCode: Int?,
    val requestedStartTime: Long?,
    val playlistFetchedStartTime: Long?,
    val playlistFetchedDuration: Int?,
    val fetchCertificateStartTime: Long?,
    val fetchCertificateDuration: Int?,
    val fetchLicenseStartTime: Long?,
    val fetchLicenseDuration: Int?,
    val multivariantFetchedStartTime: Long?,
    val multivariantFetchedDuration: Int?,
    val variantFetchedStartTime: Long?,
    val variantFetchedDuration: Int?,
    val initializePlayerStartTime: Long?,
    val initializePlayerDuration: Int?,
    val readyPlayerStartTime: Long?,
    val readyPlayerDuration: Int?,
    val applicationProtocol: ApplicationProtocol?,
    val interactionId: String?,
    val mediaFetchSucceeded: Boolean?,
    val programBoundaryInfoBlock: String?
)
