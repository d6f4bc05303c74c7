/*
 * Authorization that holds optional metering details.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentAuthorization(
    val metering: ContentMetering?
)
