/*
 * Wraps the preference list; an absent list reads as null, not as empty.
 */
package com.evtetec.api.unison.raw.preference

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Preferences(
    val preference: List<Preference>?
)
