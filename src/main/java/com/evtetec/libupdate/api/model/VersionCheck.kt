/*
 * The mandatory and suggested versions as strings, and the store URL.
 */
package com.evtetec.libupdate.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionCheck(
    val mandatory: String,
    val suggested: String,
    val storeURL: String
)
