/*
 * Location settings parsed from JSON, where timeout is 0 when the key is missing.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationConfiguration(
    val timeout: Long = 0L
)
