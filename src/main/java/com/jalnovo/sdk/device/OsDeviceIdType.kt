/*
 * Lists the kinds of OS device identifier, each with the JSON string Moshi reads and writes for it
 * through @Json; @Keep stops code shrinking from removing or renaming the enum constants.
 */
package com.jalnovo.sdk.device

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
enum class OsDeviceIdType {
    /**
     * amazon.advertising.id
     */
    @Json(name = "amazon.advertising.id")
    AmazonAdvertisingId,

    /**
     * android.advertising.id
     */
    @Json(name = "android.advertising.id")
    AndroidAdvertisingId,

    /**
     * android.drm.id
     *
     * android.media.MediaDrm device unique id
     */
    @Json(name = "android.drm.id")
    AndroidDrmId,

    /**
     * android.vendor.id
     */
    @Json(name = "android.vendor.id")
    AndroidVendorId,

    /**
     * unknown
     */
    @Json(name = "unknown")
    Unknown
}
