/*
 * Carousel data: an id, child components that default to an empty list, an item width, an optional
 * visual effect and a list of interactions.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.Interaction
import com.evtetec.api.unison.raw.componentfeed.ItemWidth
import com.evtetec.api.unison.raw.visualeffect.VisualEffect
import com.squareup.moshi.JsonClass

import component.Component

@JsonClass(generateAdapter = true)
data class Carousel(
    val id: String,
    val components: List<Component<*>> = emptyList(),
    val itemWidth: ItemWidth,
    val visualEffect: VisualEffect?,
    val componentActions: List<Interaction>
)
