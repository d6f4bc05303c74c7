/*
 * Pairs a type string with a Node payload; refresh defaults to null and tags to an empty list.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class NodeComponent(
  override val type: String,
  override val data: Node,
  val refresh: Updates? = null,
  val tags: List<String> = emptyList()
) : Component<Node>
