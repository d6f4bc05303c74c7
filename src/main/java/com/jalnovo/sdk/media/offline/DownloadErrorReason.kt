/*
 * A download error's code, optional description, and optional data map, which defaults to null.
 */
package com.jalnovo.sdk.media.offline

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DownloadErrorReason(val code: String, val description: String?, val data: Map<String, Any?>? = null)
