/*
 * Component whose payload is a Flow; refresh defaults to null and tags to an empty list.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class FlowComponent(
		override val type: String,
		override val data: Flow,
		val refresh: Updates? = null,
		val tags: List<String> = emptyList()
) : Component<Flow>
