package com.evtetec.dmp.internal.eventedge

import androidx.annotation.Keep

import com.evtetec.dmp.ProgramPlayState
import com.jalnovo.sdk.events.messages.MessageData
import com.jalnovo.sdk.media.VersionedId
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import org.joda.time.DateTime

/**
 * Airing update message carrying an airing's metadata and its play state
 *
 * @param airingId Airing identifier
 * @param mediaId Media identifier
 * @param alid Versioned ALID of the airing
 * @param scheduleStart Schedule start time
 * @param scheduleEnd Schedule end time
 * @param avails Avails within the airing
 * @param pccAiringId PCC airing identifier
 * @param playState PlayState indicates the current state of playback
 * @param allowStartover Indicate whether we allow start over or not
 */
@Keep
@JsonClass(generateAdapter = true)
data class AiringUpdate(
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
  @Json(name = "playstate")
  val playState: ProgramPlayState = ProgramPlayState.Scheduled,
  @Json(name = "startover")
  val allowStartover: Boolean = false
) : MessageData(
    "urn:dss:event:edge:cmp:airingstate",
    "https://schemas.example/schema-registry/schema-registry-edge-content-metadata-events/blob/series/1.X.X/smithy/dss/event/edge/cmp/airingstate.smithy"
  )
