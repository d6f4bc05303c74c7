package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * One network request made for playback, as reported in QoE events.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ServerRequest(
    val status: FetchStatus,
    val serverIP: String?,
    val cdnName: String?,
    val networkType: NetworkType?,
    val timeToFirstByte: Long?,
    val error: NetworkError?,
    val host: String,
    val path: String,
    val method: String,
    val statusCode: Int? = null,
    val requestId: String? = null,
    val roundTripTime: Long? = null
)
