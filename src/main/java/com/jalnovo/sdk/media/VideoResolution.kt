package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The largest video resolution the device plays.
 */
@Keep
@JsonClass(generateAdapter = true)
data class VideoResolution(val max: ResolutionMax)
