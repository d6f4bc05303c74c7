/*
 * A stack read from JSON, with its axis, an optional alignment and its ordered content elements.
 */
package com.evtetec.api.unison.raw.practical

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Stack(
    val axis: String,
    val alignment: String?,
    val content: List<Content>
)
