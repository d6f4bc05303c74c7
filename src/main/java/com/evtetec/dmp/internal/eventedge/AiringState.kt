package com.evtetec.dmp.internal.eventedge

import androidx.annotation.Keep

import com.jalnovo.sdk.media.VersionedId
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import org.joda.time.DateTime

/**
 * Airing State object that contains metadata about an airing
 *
 * @param airingId Airing identifier
 * @param mediaId Media identifier
 * @param alid Versioned ALID of the airing
 * @param scheduleStart Schedule start time
 * @param scheduleEnd Schedule end time
 * @param avails Avails within the airing
 * @param pccAiringId PCC airing identifier
 * @param allowStartover Indicate whether we allow start over or not
 */
@JsonClass(generateAdapter = true)
@Keep
data class AiringState(
    @Json(name = "airing_id")
    val airingId: String = "",
    @Json(name = "media_id")
    val mediaId: String = "",
    val alid: VersionedId = VersionedId("", 1),
    @Json(name = "schedule_start")
    val scheduleStart: DateTime = DateTime.now(),
    @Json(name = "schedule_end")
    val scheduleEnd: DateTime = DateTime.now(),
    val avails: List<Avail> = emptyList(),
    @Json(name = "pcc_airing_id")
    val pccAiringId: String = "",
    @Json(name = "startover")
    val allowStartover: Boolean = false
)
