/*
 * One forecast entry: its type, title and image URL are required, while high, low and the image
 * description default to null.
 */
package com.evtetec.api.unison.raw.weather

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForecastDataItem(
    val type: String,
    val title: String,
    val high: WeatherDisplayInformation? = null,
    val low: WeatherDisplayInformation? = null,
    val imageUrl: String,
    val imageDescription: String? = null
)
