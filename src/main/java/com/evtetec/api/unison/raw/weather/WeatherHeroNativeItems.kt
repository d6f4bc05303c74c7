/*
 * Bundles current conditions, a location and forecast groups; forecasts default to an empty list.
 */
package com.evtetec.api.unison.raw.weather

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherHeroNativeItems(
    val current: WeatherCurrentItem,
    val forecasts: List<WeatherForecast> = emptyList(),
    val location: WeatherLocation
)
