/*
 * Component carrying an ElectionHeader payload; when omitted, refresh defaults to null and tags to
 * an empty list.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.elections.ElectionHeader
import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class ElectionHeaderComponent(
		override val type: String,
		override val data: ElectionHeader,
		val refresh: Updates? = null,
		val tags: List<String> = emptyList()
) : Component<ElectionHeader>
