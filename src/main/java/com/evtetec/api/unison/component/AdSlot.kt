/*
 * Holds one ad slot's settings. The JSON keys "ap" and "style" fill adProfile and adStyle, and
 * every property except index may be omitted.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdSlot(
        val index: Int,
        val pathSuffix: String? = null,
        val parameters: Map<String, String> = emptyMap(),
        @Json(name = "ap") val adProfile: String? = null,
        @Json(name = "style") val adStyle: String? = null
)
