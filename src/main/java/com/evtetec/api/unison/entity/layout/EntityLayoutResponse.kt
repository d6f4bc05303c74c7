/*
 * Response wrapper holding one required layout.
 */
package com.evtetec.api.unison.entity.layout

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntityLayoutResponse(
    val layout: EntityLayout
)
