/*
 * Declares the JSON model for one media item, read and written by Moshi; every field has a
 * default, so a payload missing any key still parses, with absent objects and strings left null,
 * duration zero and collections empty.
 */
package com.evtetec.media.datasource.cfa.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Media(
    val id: String? = null,
    val title: String? = null,
    val source: MediaSource? = null,
    val fallbackSource: MediaSource? = null,
    val description: String? = null,
    val duration: Int = 0,
    val language: String? = null,
    val type: String? = null,
    val entityType: String? = null,
    val streamType: String? = null,
    val tracking: Map<String, String> = emptyMap(),
    val authenticationTypes: List<String> = emptyList(),
    val images: List<MediaImage> = emptyList(),
    val textTracks: List<String> = emptyList(),
    val advertisingInfo: MediaAdvertisingInfo? = null,
    val network: MediaNetwork? = null,
    val schedule: MediaSchedule? = null
)
