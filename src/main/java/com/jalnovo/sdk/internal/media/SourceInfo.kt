package com.jalnovo.sdk.internal.media

import androidx.annotation.Keep

/**
 * One playback source: its complete and slide (sliding-window) URLs.
 */
@Keep
internal data class SourceInfo(val priority: Int, val slide: UrlInfo?, val complete: UrlInfo?)
