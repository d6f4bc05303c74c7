/*
 * Pairs a BadgeComponentModel with the type string required by Component, plus optional refresh
 * settings that default to null.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.practical.BadgeComponentModel
import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class BadgeComponent(
    override val type: String,
    override val data: BadgeComponentModel,
    val refresh: Updates? = null
) : Component<BadgeComponentModel>
