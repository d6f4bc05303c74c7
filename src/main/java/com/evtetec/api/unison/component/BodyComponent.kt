/*
 * Body-typed Component with a type string, an optional refresh defaulting to null and tags
 * defaulting to an empty list.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class BodyComponent(
    override val type: String,
    override val data: Body,
    val refresh: Updates? = null,
    val tags: List<String> = emptyList()
) : Component<Body>
