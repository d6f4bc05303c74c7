/*
 * Holds two optional string-to-string maps, base and custom, both defaulting to null.
 */
package com.evtetec.media.datasource.cfa.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaAdvertisingInfo(
    val base: Map<String, String>? = null,
    val custom: Map<String, String>? = null
)
