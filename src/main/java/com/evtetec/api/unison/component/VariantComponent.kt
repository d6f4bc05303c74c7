package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

import component.Component

/**
 * Component carrying [Variant] data.
 */
@JsonClass(generateAdapter = true)
public data class VariantComponent(
  /**
   * The type of the component.
   */
  override val type: String,
  
  /**
   * The component's data.
   */
  override val `data`: Variant,
  
  /**
   * Refresh data for this component.
   */
  public val refresh: Updates? = null,
) : Component<Variant>
