/*
 * Contributor: contribution and name are required; affiliation, creator, url and image may be
 * null.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Contributor(
    val contribution: String,
    val name: String,
    val affiliation: String?,
    val creator: Content?,
    val url: String?,
    val image: String?
)
