package com.jalnovo.sdk.device

import androidx.annotation.Keep

import com.squareup.moshi.g_2

/**
 * Keep stops code shrinking from removing or renaming these constants. Each doc comment repeats
 * its annotation string.
 */
@Keep
enum class OsDeviceIdType {
    /**
     * amazon.advertising.id
     */
    @g_2(name = "amazon.advertising.id")
    AmazonAdvertisingId,

    /**
     * android.advertising.id
     */
    @g_2(name = "android.advertising.id")
    AndroidAdvertisingId,

    /**
     * android.drm.id
     *
     * android.media.MediaDrm device unique id
     */
    @g_2(name = "android.drm.id")
    AndroidDrmId,

    /**
     * android.vendor.id
     */
    @g_2(name = "android.vendor.id")
    AndroidVendorId,

    /**
     * unknown
     */
    @g_2(name = "unknown")
    Unknown
}
