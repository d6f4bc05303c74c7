/*
 * Component holding Byline data under a type string, with an optional refresh that defaults to
 * null.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class BylineComponent(
    override val type: String,
    override val data: Byline,
    val refresh: Updates? = null
) : Component<Byline>
