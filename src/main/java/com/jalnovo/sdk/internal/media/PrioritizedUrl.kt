package com.jalnovo.sdk.internal.media

import androidx.annotation.Keep

/**
 * A stream URL of the v5 media payload, with its tracking data and its place among the sources.
 */
@Keep
internal data class PrioritizedUrl(val url: String, val tracking: Map<String, Any?>? = null, val priority: Int? = null)
