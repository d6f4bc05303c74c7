/*
 * Lists the configured endpoints; when the list is absent it reads as null rather than as empty.
 */
package com.evtetec.dtci.cuento.configuration

import com.evtetec.dtci.cuento.configuration.endpoint.model.Endpoint
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Configuration(
    val endpoints: List<Endpoint>?
)
