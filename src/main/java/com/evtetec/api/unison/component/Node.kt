/*
 * Holds an optional id, header and footer banners and attributes, plus component and tag lists
 * that default to empty when not passed.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.componentfeed.Attributes
import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class Node(
  val id: String?,
  val header: NodeBanner?,
  val footer: NodeBanner?,
  val attributes: Attributes?,
  val components: List<Component<*>> = emptyList(),
  val tags: List<String> = emptyList()
)
