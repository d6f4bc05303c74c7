/*
 * A value to display, with an optional title that defaults to null.
 */
package com.evtetec.api.unison.raw.weather

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherDisplayInformation(
    val title: String? = null,
    val value: String
)
