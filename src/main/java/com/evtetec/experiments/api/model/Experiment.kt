/*
 * An experiment's variant id and version, each with a default when absent.
 */
package com.evtetec.experiments.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Experiment(
    val variantId: String = "",
    val version: Int = 0
)
