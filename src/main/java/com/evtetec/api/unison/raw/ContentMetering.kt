/*
 * Metering values: the remaining count as an Int and the isMetered flag, both required.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentMetering(
    val remaining: Int,
    val isMetered: Boolean
)
