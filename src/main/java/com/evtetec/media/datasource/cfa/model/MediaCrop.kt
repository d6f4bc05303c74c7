/*
 * One image crop: its name, URL and size, each of which may be absent.
 */
package com.evtetec.media.datasource.cfa.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaCrop(
    val name: String? = null,
    val url: String? = null,
    val size: MediaImageSize? = null
)
