/*
 * Pairs a type string with Title data; refresh defaults to null when not given.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
public data class TitleComponent(
  public override val type: String,
  public override val data: Title,
  public val refresh: Updates? = null
) : Component<Title>
