/*
 * Component carrying a ButtonComponentModel and its type, with refresh optional and null by
 * default, read and written by ButtonComponentJsonAdapter.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.practical.ButtonComponentModel
import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class ButtonComponent(
    override val type: String,
    override val data: ButtonComponentModel,
    val refresh: Updates? = null
) : Component<ButtonComponentModel>
