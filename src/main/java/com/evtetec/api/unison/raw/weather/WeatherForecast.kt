/*
 * A titled forecast group whose items default to an empty list when omitted.
 */
package com.evtetec.api.unison.raw.weather

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherForecast(
    val title: String,
    val items: List<ForecastDataItem> = emptyList()
)
