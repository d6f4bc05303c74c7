/*
 * Content reference with a required id and an optional type string.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Content(
    val id: String,
    val type: String?
)
