/*
 * Holds a playback position in seconds, two optional timestamps read from last_updated and
 * last_modified, and a status. From these it derives one effective timestamp, the position in
 * milliseconds and a newer-than test.
 */
package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

/**
 * The user's location within the content.
 */
@JsonClass(generateAdapter = true)
@Keep
data class MediaPlayhead(
    /**
     * The playback position in seconds.
     */
    val position: Long = 0,

    @Json(name = "last_updated") val lastUpdatedPBOv5: DateTime? = null,

    @Json(name = "last_modified") val lastUpdatedPBOv7: DateTime? = null,

    /**
     * The status of the playhead.
     */
    val status: MediaPlayheadStatus = MediaPlayheadStatus.NoPlayhead,
) {

    /**
     * Uses last_modified, and falls back to last_updated only when last_modified is null.
     */
    val lastUpdated: DateTime?
        get() = if (lastUpdatedPBOv7 == null) lastUpdatedPBOv5 else lastUpdatedPBOv7

    val positionMs: Long
        get() = TimeUnit.SECONDS.toMillis(position)

    /**
     * False when either side has no timestamp, and also when the two timestamps are equal.
     */
    infix fun isNewerThan(other: MediaPlayhead): Boolean =
        other.lastUpdated?.let { otherLastUpdated ->
            lastUpdated?.isAfter(otherLastUpdated)
        } ?: false
}
