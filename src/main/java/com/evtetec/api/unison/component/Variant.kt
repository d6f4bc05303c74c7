/*
 * Names the default variant and lists the conditional components that go with it.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Variant(
    val defaultVariant: String,
    val variantComponents: List<ConditionalComponent>
)
