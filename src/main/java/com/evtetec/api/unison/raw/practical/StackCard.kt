/*
 * A card read from JSON, with optional header, body, footer and accessory components; actions
 * default to null, and content is the raw package's Content rather than the practical one.
 */
package com.evtetec.api.unison.raw.practical

import com.evtetec.api.unison.raw.Actions
import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class StackCard(
    val header: Component<*>?,
    val body: Component<*>?,
    val footer: Component<*>?,
    val accessory: Component<*>?,
    val actions: Actions? = null,
    val content: com.evtetec.api.unison.raw.Content?
)
