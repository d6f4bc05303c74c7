package com.jalnovo.sdk.location

/** Where the device is. */
data class DeviceLocationInfo(val latitude: Double, val longitude: Double)

/** The app's source of the device location. */
interface GeoProvider {
    fun getLocation(): DeviceLocationInfo?
}

/** Knows no location. */
object NullGeoProvider : GeoProvider {
    override fun getLocation(): DeviceLocationInfo? = null
}
