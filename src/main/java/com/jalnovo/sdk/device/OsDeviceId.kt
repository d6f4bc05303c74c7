/*
 * Pairs a device identifier string with its id type.
 */
package com.jalnovo.sdk.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OsDeviceId(
    val identifier: String,
    val type: OsDeviceIdType
)
