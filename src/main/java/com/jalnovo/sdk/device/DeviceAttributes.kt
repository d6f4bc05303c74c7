/*
 * Describes the device for JSON: the OS ids, OS name and OS version are required. Only the browser
 * fields default to null; the other nullable fields must still be passed in code.
 */
package com.jalnovo.sdk.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceAttributes(
    val osDeviceIds: List<OsDeviceId>,
    val manufacturer: String?,
    val model: String?,
    val operatingSystem: String,
    val operatingSystemVersion: String,
    val browserName: String? = null,
    val browserVersion: String? = null,
    val brand: String?,
    val preloadAttributes: Map<String, Any?>?,
    val modelNumber: String?
)
