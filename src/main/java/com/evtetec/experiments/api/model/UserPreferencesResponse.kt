/*
 * Wraps the experiments, falling back to a default-constructed Experiments when the key is absent.
 */
package com.evtetec.experiments.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPreferencesResponse(
    val experiments: Experiments = Experiments()
)
