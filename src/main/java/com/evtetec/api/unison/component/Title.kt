/*
 * Data holding one required title string.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Title(
    val title: String
)
