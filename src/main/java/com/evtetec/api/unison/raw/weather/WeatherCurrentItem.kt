/*
 * Current conditions: wind, pressure, humidity, feels-like, temperature and both image fields are
 * required, so Moshi rejects a document missing any of them; low and high default to null.
 */
package com.evtetec.api.unison.raw.weather

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherCurrentItem(
    val low: WeatherDisplayInformation? = null,
    val high: WeatherDisplayInformation? = null,
    val wind: WeatherDisplayInformation,
    val pressure: WeatherDisplayInformation,
    val humidity: WeatherDisplayInformation,
    val feelsLike: WeatherDisplayInformation,
    val temperature: WeatherDisplayInformation,
    val imageUrl: String,
    val imageDescription: String
)
