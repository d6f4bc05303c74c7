/*
 * A server date with the monotonic timestamp, held as an Int, at which it was fetched.
 */
package com.jalnovo.sdk.orchestration.common

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@Keep
@JsonClass(generateAdapter = true)
data class ServerDate(val date: DateTime, val dateFetchedMonotonicTimestamp: Int)
