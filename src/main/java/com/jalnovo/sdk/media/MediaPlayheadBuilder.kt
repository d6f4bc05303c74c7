/*
 * An optional bookmark plus lastUpdated, which as a body field is left out of equals and copy.
 */
package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@Keep
@JsonClass(generateAdapter = true)
data class MediaPlayheadBuilder(val bookmark: MediaServiceBookMark?) {
    var lastUpdated: DateTime? = null
}
