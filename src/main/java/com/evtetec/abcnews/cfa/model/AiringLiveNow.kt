/*
 * Airing-live-now item: id and title are required by the generated adapter, while logo and
 * attributes may be null.
 */
package com.evtetec.abcnews.cfa.model

import com.evtetec.api.unison.raw.Thumbnail
import com.evtetec.api.unison.raw.componentfeed.Attributes
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AiringLiveNow(
    val id: String,
    val title: String,
    val logo: Thumbnail?,
    val attributes: Attributes?
)
