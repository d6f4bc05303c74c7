/*
 * Pairs BalanceOfPower data with its type string as a Component; refresh defaults to null and tags
 * to an empty list.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.elections.BalanceOfPower
import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class BalanceOfPowerComponent(
        override val type: String,

        override val data: BalanceOfPower,

        val refresh: Updates? = null,

        val tags: List<String> = emptyList()

): Component<BalanceOfPower>
