/*
 * Pairs a type string with a LiveActivityToggle payload as a Component, with both values required.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.elections.LiveActivityToggle
import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class LiveActivityToggleComponent(
  override val type: String,
  override val data: LiveActivityToggle
) : Component<LiveActivityToggle>
