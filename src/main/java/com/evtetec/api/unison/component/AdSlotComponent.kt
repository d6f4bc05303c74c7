/*
 * Wraps an AdSlot as a typed Component, adding optional refresh settings and tags that default to
 * an empty list.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class AdSlotComponent(
    override val type: String,
    override val data: AdSlot,
    val refresh: Updates? = null,
    val tags: List<String> = emptyList()
) : Component<AdSlot>
