/*
 * Holds a stack component's type string and Stack data, with refresh defaulting to null when
 * omitted.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.practical.Stack
import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
public data class StackComponent(
  public override val type: String,
  public override val data: Stack,
  public val refresh: Updates? = null
) : Component<Stack>
