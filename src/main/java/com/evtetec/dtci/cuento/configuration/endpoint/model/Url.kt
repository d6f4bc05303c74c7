/*
 * A URL held as its separate scheme, host and path strings.
 */
package com.evtetec.dtci.cuento.configuration.endpoint.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Url(
    val scheme: String,
    val host: String,
    val path: String
)
