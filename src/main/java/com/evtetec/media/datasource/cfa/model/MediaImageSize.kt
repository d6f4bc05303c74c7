/*
 * An image's width and height, each null when absent.
 */
package com.evtetec.media.datasource.cfa.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaImageSize(
    val width: Int? = null,
    val height: Int? = null
)
