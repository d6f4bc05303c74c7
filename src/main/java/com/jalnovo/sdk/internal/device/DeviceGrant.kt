package com.jalnovo.sdk.internal.device

import com.jalnovo.sdk.internal.core.Storage
import com.squareup.moshi.JsonClass

/** The grant that identifies this device to the services. */
@JsonClass(generateAdapter = true)
data class DeviceGrant(val assertion: String)

fun saveDeviceGrant(storage: Storage, deviceGrant: DeviceGrant) = storage.saveDeviceGrant(deviceGrant)
