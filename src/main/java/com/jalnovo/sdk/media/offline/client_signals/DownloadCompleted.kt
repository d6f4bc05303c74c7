/*
 * Client signal for a finished download: monotonic time, action info block, optional session ids,
 * and network connection types.
 */
package com.jalnovo.sdk.media.offline.client_signals

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DownloadCompleted(
    val monotonicTimestamp: Long,
    val actionInfoBlock: String,
    val activitySessionId: String?,
    val downloadSessionId: String?,
    val networkConnectionType: List<String>
)
