package com.evtetec.experiments.api.model

import com.squareup.moshi.JsonClass

/**
 * Experiments together with their token.
 * @param token [String] with the experiments token.
 * @param experiments [kotlin.collections.Map] with strings as keys and [Experiment]'s as
 * values.
 */
@JsonClass(generateAdapter = true)
data class Experiments(
    val token: String = "",
    val experiments: Map<String, Experiment> = emptyMap()
)
