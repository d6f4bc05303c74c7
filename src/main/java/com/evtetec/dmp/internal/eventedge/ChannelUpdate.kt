/*
 * A channel's update, read from snake_case keys, with optional ended, live and upcoming airing
 * states. When generated_at is absent, generatedAt takes the time at which the object is parsed.
 */
package com.evtetec.dmp.internal.eventedge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class ChannelUpdate(
    @Json(name = "channel_id")
    val channelId: String = "",
    @Json(name = "generated_at")
    val generatedAt: DateTime = DateTime.now(),
    val ended: AiringState? = null,
    val live: AiringState? = null,
    val upcoming: AiringState? = null
)
