/*
 * A stream URL paired with its optional, string-keyed tracking data.
 */
package com.jalnovo.sdk.internal.media

import androidx.annotation.Keep

@Keep
internal data class UrlInfo(val url: String, val tracking: Map<String, Any?>?)
