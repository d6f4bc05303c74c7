/*
 * Pairs a preference's id with its type when read from JSON.
 */
package com.evtetec.api.unison.raw.preference

import com.squareup.moshi.JsonClass
import preference.PreferenceType

@JsonClass(generateAdapter = true)
data class Preference(
    val id: String,
    val type: PreferenceType
)
