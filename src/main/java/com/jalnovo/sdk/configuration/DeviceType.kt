/*
 * Enumerates device kinds. Moshi maps each constant to a lowercase JSON name, and toString
 * lowercases the constant name with the default locale.
 */
package com.jalnovo.sdk.configuration

import androidx.annotation.Keep
import com.squareup.moshi.Json
import java.util.Locale

@Keep
enum class DeviceType {
    @Json(name = "phone")
    PHONE,
    @Json(name = "tablet")
    TABLET,
    @Json(name = "tv")
    TV;

    override fun toString() = name.lowercase(Locale.getDefault())
}
