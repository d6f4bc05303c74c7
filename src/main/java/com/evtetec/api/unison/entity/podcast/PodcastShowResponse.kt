/*
 * Response whose show is read from the hyphenated podcast-show key.
 */
package com.evtetec.api.unison.entity.podcast

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastShowResponse(
    @Json(name = "podcast-show")
    val podcastShow: PodcastShow
)
