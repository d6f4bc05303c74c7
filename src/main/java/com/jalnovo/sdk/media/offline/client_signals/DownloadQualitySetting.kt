/*
 * The quality that DownloadRequested carries: bitrate, video height and width, and a VideoQuality,
 * each optional.
 */
package com.jalnovo.sdk.media.offline.client_signals

import androidx.annotation.Keep
import com.jalnovo.sdk.media.offline.VideoQuality
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DownloadQualitySetting(val bitrate: Int?, val videoHeight: Int?, val videoWidth: Int?, val videoQuality: VideoQuality?)
