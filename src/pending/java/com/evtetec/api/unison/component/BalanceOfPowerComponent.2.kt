package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.elections.BalanceOfPower
import com.squareup.moshi.JsonClass
import model.Component

/**
 * When absent from the JSON, refresh becomes null and tags become an empty list.
 */
@JsonClass(generateAdapter = true)
data class BalanceOfPowerComponent(
    val type: String,
    override val data: BalanceOfPower,
    val refresh: Updates? = null,
    val tags: List<String> = emptyList()
) : Component
