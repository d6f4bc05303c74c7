/*
 * An image's name and its list of crops, both nullable.
 */
package com.evtetec.media.datasource.cfa.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaImage(
    val name: String? = null,
    val crops: List<MediaCrop>? = null
)
