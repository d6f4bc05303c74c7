/*
 * Container reference with a required id and an optional type string.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Container(
    val id: String,
    val type: String?
)
