/*
 * Component whose data wraps one card; the optional refresh is picked by its type key, and tags
 * default to empty.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class CardComponent(
    override val type: String,
    override val data: ComponentDataCard,
    val refresh: Updates? = null,
    val tags: List<String> = emptyList()
) : Component<ComponentDataCard>
