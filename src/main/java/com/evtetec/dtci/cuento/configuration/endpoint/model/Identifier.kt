/*
 * Names an endpoint with a required string.
 */
package com.evtetec.dtci.cuento.configuration.endpoint.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Identifier(
    val name: String
)
