package com.evtetec.dmp

import androidx.annotation.Keep

import com.squareup.moshi.Json

/**
 * Play state of a program, as delivered in an
 * [com.evtetec.dmp.internal.eventedge.AiringUpdate].
 */
@Keep
enum class ProgramPlayState {

  @Json(name = "scheduled") Scheduled,

  @Json(name = "pretune") PreTune,

  @Json(name = "playing") Playing,

  @Json(name = "posttune") PostTune,

  @Json(name = "complete") Complete
}
