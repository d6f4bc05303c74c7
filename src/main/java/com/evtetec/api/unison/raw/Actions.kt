/*
 * Actions: an optional tap, an inline list and a menu list that defaults to null.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Actions(
    val tap: Tap?,
    val inline: List<Inline>?,
    val menu: List<Menu>? = null
)
