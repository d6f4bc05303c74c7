/*
 * Entity reference with a required id and type, both strings.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Entity(
    val id: String,
    val type: String
)
