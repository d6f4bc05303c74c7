package com.jalnovo.sdk.device

import android.content.Context
import android.os.Build
import android.provider.Settings

interface DeviceAttributeProvider {
    fun getDeviceAttributes(): DeviceAttributes
}

/** The device's Build fields, read where they can be replaced. */
open class BuildWrapper {
    open val MANUFACTURER: String? get() = Build.MANUFACTURER
    open val MODEL: String? get() = Build.MODEL
    open val BRAND: String? get() = Build.BRAND
}

/** Reads the vendor id from the secure settings. */
open class SecureWrapper(private val context: Context) {
    @Suppress("HardwareIds")
    open fun getIdFromSecure(): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
