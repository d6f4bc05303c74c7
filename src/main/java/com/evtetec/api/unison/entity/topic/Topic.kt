/*
 * Topic entity: id, title and metadata are required, and the thumbnail may be null.
 */
package com.evtetec.api.unison.entity.topic

import com.evtetec.api.unison.raw.Metadata
import com.evtetec.api.unison.raw.Thumbnail
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Topic(
    val id: String,
    val title: String,
    val metadata: Metadata,
    val thumbnail: Thumbnail?
)
