/*
 * Pairs a Component with a variant identifier and the Condition read from the availableWhen JSON
 * key.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.conditionevaluator.model.Condition
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class ConditionalComponent(
    val component: Component<*>,
    val variantIdentifier: String,
    @Json(name = "availableWhen")
    val condition: Condition,
)
