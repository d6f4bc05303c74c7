/*
 * Wraps a URL whose parts are read from the JSON key components.
 */
package com.evtetec.dtci.cuento.configuration.endpoint.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UrlContainer(
    @Json(name = "components")
    val actual: Url
)
