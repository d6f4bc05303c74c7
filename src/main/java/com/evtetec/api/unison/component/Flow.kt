/*
 * Holds a nullable id with component and tag lists that default to empty.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class Flow(
    val id: String?,
    val components: List<Component<*>> = emptyList(),
    val tags: List<String> = emptyList()
)
