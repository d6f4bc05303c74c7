package com.evtetec.api.unison.raw.practical

import com.evtetec.api.unison.raw.Actions
import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class StackCard(
    val header: Component<*>? = null,
    val body: Component<*>? = null,
    val footer: Component<*>? = null,
    val accessory: Component<*>? = null,
    val actions: Actions? = null,
    val content: com.evtetec.api.unison.raw.Content? = null
)
