/*
 * The root document: an optional NVE configuration and a DMP configuration read from the
 * dmp-android key.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pcs(
    val nve: NveConfig?,
    @Json(name = "dmp-android")
    val dmp: DmpConfig?
)
