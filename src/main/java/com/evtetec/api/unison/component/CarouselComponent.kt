/*
 * Component carrying a Carousel; refresh defaults to null, while tags has no default and must be
 * present.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

import component.Component

@JsonClass(generateAdapter = true)
data class CarouselComponent(
    override val type: String,
    override val data: Carousel,
    val refresh: Updates? = null,
    val tags: List<String>
) : Component<Carousel>
