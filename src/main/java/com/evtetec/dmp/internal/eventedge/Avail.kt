/*
 * An avail's id, version and rights hash (JSON key rights_hash); each falls back to its default
 * when absent.
 */
package com.evtetec.dmp.internal.eventedge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Avail(
    val id: String = "",
    val version: Int = 0,
    @Json(name = "rights_hash")
    val rightsHash: String = ""
)
