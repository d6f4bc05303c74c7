/*
 * Package with a required identifier and an optional name.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentPackage(
    val identifier: String,
    val name: String?
)
