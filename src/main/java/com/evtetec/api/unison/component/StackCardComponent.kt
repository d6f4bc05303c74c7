/*
 * Component wrapping a StackCard, with an optional refresh picked by its type key and no tags.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.practical.StackCard
import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class StackCardComponent(
    override val type: String,
    override val data: StackCard,
    val refresh: Updates? = null
) : Component<StackCard>
