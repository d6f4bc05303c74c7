/*
 * Declares a placeholder component, with refresh defaulting to null and tags to an empty list.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class PlaceholderComponent(
  override val type: String,
  override val data: Placeholder,
  val refresh: Updates? = null,
  val tags: List<String> = emptyList()
) : Component<Placeholder>
