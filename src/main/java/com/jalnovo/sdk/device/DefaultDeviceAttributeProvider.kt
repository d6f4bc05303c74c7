/*
 * Builds a DeviceAttributes record for the running Android device from Build fields, the OS
 * release, the caller's preload attributes and model number, and a list of OS device ids. getIds
 * gathers those ids from three sources in turn: a SecureWrapper lookup giving a vendor id, the
 * MediaDrm device unique id (Widevine first, then PlayReady), and the advertising id provider.
 * Each source returns null when its value is missing or blank, and nulls are dropped, so the id
 * list may be empty.
 */
package com.jalnovo.sdk.device

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaDrm
import android.os.Build
import android.util.Base64

import androidx.annotation.VisibleForTesting

import com.jalnovo.sdk.advertising.AdvertisingIdProvider

import java.util.UUID

class DefaultDeviceAttributeProvider(
    private val context: Context,
    private val advertisingIdProvider: AdvertisingIdProvider,
    private val preloadAttributes: Map<String, Any?>?,
    private val modelNumber: String?
) : DeviceAttributeProvider {

    companion object {
        private val PLAYREADY_SYSTEM_ID = "9a04f079-9840-4286-ab92-e65be0885f95"
        private val WIDEVINE_SYSTEM_ID = "edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"
    }

    private var buildWrapper = BuildWrapper()

    private var secureWrapper: SecureWrapper = SecureWrapper(context)

    private fun getDeviceIdFromAdvertising(): OsDeviceId? {
        val provider = advertisingIdProvider
        return if (provider.isSupported) {
            val (id, name) = provider.id to provider.providerName

            // If either the id or the provider name is null, the whole method returns null before
            // any name is compared.
            if (null in listOf(id, name)) {
                return null
            }

            val (safeId, safeName) = listOfNotNull(id, name)

            // Only these two provider names map to an id type; any other name, or a blank id,
            // yields null, so a non-blank id from another provider is discarded.
            if (!safeId.isNullOrBlank() && "GooglePlayAdvertisingIdProvider" == safeName) {
                OsDeviceId(safeId, OsDeviceIdType.AndroidAdvertisingId)
            } else if (!safeId.isNullOrBlank() && "AmazonAdvertisingIdProvider" == safeName) {
                OsDeviceId(safeId, OsDeviceIdType.AmazonAdvertisingId)
            } else {
                null
            }
        } else {
            null
        }
    }

    private fun getDeviceIdFromMedia(): OsDeviceId? {
        val wv = getIdUsingMediaDrm(WIDEVINE_SYSTEM_ID)
        // PlayReady is only queried when Widevine yields no usable id
        val playReadyId = lazy { getIdUsingMediaDrm(PLAYREADY_SYSTEM_ID) }
        // A non-blank Widevine id returns at once, so the lazy PlayReady lookup never runs;
        // otherwise the next line reads its value.
        wv?.takeUnless { it.isBlank() }?.run { OsDeviceId(this, OsDeviceIdType.AndroidDrmId) }?.let { return it }
        return playReadyId.value?.takeUnless { it.isBlank() }?.run { OsDeviceId(this, OsDeviceIdType.AndroidDrmId) }
    }

    private fun getDeviceIdFromSecure(): OsDeviceId? {
        // runCatching turns any exception from the secure lookup into null, and a blank result is
        // treated the same as none.
        return kotlin.runCatching { secureWrapper.getIdFromSecure() }.getOrNull()?.takeUnless { it.isNullOrBlank() }
            ?.run { OsDeviceId(this, OsDeviceIdType.AndroidVendorId) }
    }

    override fun getDeviceAttributes(): DeviceAttributes {
        val manufacturer = buildWrapper.MANUFACTURER.let { if (it.isNullOrBlank()) null else it }
        val model = buildWrapper.MODEL.let { if (it.isNullOrBlank()) null else it }
        // Brand uses BRAND unless it is blank or "unknown", then the manufacturer under the same
        // test, else "unknownAndroid"; e.g. BRAND "unknown" with MANUFACTURER "Maker" gives
        // "Maker", and both blank gives "unknownAndroid".
        val brand = buildWrapper.BRAND.let { brand ->
            if (brand.isNullOrBlank().not() && buildWrapper.BRAND != "unknown") {
                buildWrapper.BRAND
            } else {
                if (manufacturer != "unknown" && !manufacturer.isNullOrBlank()) {
                    manufacturer
                } else {
                    "unknownAndroid"
                }
            }
        }

        // An empty preload map is passed on as null, so empty and absent maps produce the same
        // attributes.
        val preloadAttributes = if (this.preloadAttributes.isNullOrEmpty()) null else this.preloadAttributes
        // A blank OS release is reported as "n/a", which keeps the required operatingSystemVersion
        // field non-empty.
        val operatingSystemVersion = Build.VERSION.RELEASE.let { if (it.isNullOrBlank()) "n/a" else it }
        val osDeviceIds: List<OsDeviceId> = getIds()
        return DeviceAttributes(
            osDeviceIds,
            manufacturer,
            model,
            "Android",
            operatingSystemVersion,
            brand = brand,
            preloadAttributes = preloadAttributes,
            modelNumber = modelNumber,
        )
    }

    /**
     * Wrap the MediaDrm api to make testing easier.
     */
    @SuppressLint("NewApi")
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun getIdUsingMediaDrm(uuid: String): String? {
        // Declared outside the try so the finally block can release a session that was opened
        // before a later step threw.
        var mediaDrm: MediaDrm? = null
        try {
            mediaDrm = MediaDrm(UUID.fromString(uuid))
            // The raw unique-id bytes are Base64 encoded with the URL-safe alphabet; any
            // Throwable, such as an unsupported scheme UUID, makes the result null.
            return Base64.encodeToString(mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID), Base64.URL_SAFE)
        } catch (t: Throwable) {
            return null
        } finally {
            // Runs on success and failure alike; if the constructor threw, mediaDrm is still null
            // and nothing is released.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mediaDrm?.release()
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                @Suppress("DEPRECATION")
                mediaDrm?.release()
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun getIds(): List<OsDeviceId> {
        // Sources are queried in the order vendor, DRM, advertising, and the list keeps that
        // order; toSet keeps first-seen order while dropping entries equal to an earlier one.
        val ids = listOfNotNull(getDeviceIdFromSecure(), getDeviceIdFromMedia(), getDeviceIdFromAdvertising())
        return ids.toSet().toList()
    }
}
