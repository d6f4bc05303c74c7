/*
 * Marks whether a payload stream is on demand or live.
 */
package com.jalnovo.sdk.internal.media

import androidx.annotation.Keep

@Keep
internal enum class StreamingType { VOD, LIVE }
