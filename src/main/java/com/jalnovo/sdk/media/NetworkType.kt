package com.jalnovo.sdk.media

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class NetworkType {
    @Json(name = "3g")
    cellular3g, // 3G Cellular Connection
    @Json(name = "4g")
    cellular4g, // 4G Cellular Connection
    @Json(name = "5g")
    cellular5g, // 5G Cellular Connection
    wifi, // WiFi Connection
    ethernet, // Ethernet Connection
    /**
     * This single value covers both no connection and an unidentified one.
     */
    unknown // No Connection
}
