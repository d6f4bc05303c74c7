/*
 * Media service extras parsed from JSON: playback, quality, playlist, security, CDN fallback and
 * snapshot-event defaults that the media service configuration carries.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.configuration.media.CdnFallbackConfiguration
import com.jalnovo.sdk.configuration.media.PlaybackSnapshotEventConfiguration
import com.jalnovo.sdk.configuration.media.Protocol
import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so an empty JSON object parses. It gives a COMPLETE playlist type,
 * the post request type, empty encryption and quality strings, and default session, security, CDN
 * and snapshot objects. It also leaves the scenario, resolutions, ad partner and protocol null.
 */
@JsonClass(generateAdapter = true)
data class MediaExtras(
    val playbackScenarioDefault: String? = null,
    val playbackEncryptionDefault: String = "",
    val mediaQualityDefault: String = "",
    val playlistTypeDefault: PlaylistType = PlaylistType.COMPLETE,
    val playbackSession: PlaybackSessionConfiguration = PlaybackSessionConfiguration(),
    val isContentAccessRestricted: Boolean = false,
    val resolutionDefaults: List<String>? = null,
    val securityCheckRequirements: MediaSecurityRequirements = MediaSecurityRequirements(),
    val adPartner: String? = null,
    val playlistUrlHttpProtocolDefault: Protocol? = null,
    val cdnFallback: CdnFallbackConfiguration = CdnFallbackConfiguration(),
    val mediaRequestType: MediaRequestType = MediaRequestType.post,
    val playbackSnapshotEvents: PlaybackSnapshotEventConfiguration = PlaybackSnapshotEventConfiguration()
)
