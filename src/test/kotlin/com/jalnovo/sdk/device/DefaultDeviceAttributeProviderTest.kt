/*
 * Checks DefaultDeviceAttributeProvider against device fields set through ShadowBuild and
 * Settings.Secure.ANDROID_ID, with advertising ids from AdvertisingIdProvider stubs. The first
 * test expects the Build values, "Android" as operating system, the given model number and preload
 * map, and the Android id as vendor id. The advertising id is typed by provider name: Google Play
 * gives AndroidAdvertisingId, Amazon gives AmazonAdvertisingId. The second test shows the
 * fallbacks for empty or "unknown" fields, an empty preload map and unrecognised, unsupported or
 * id-less providers.
 */
package com.jalnovo.sdk.device

import android.provider.Settings
import com.jalnovo.sdk.advertising.AdvertisingIdProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class DefaultDeviceAttributeProviderTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * A provider whose three fields are fixed by the arguments; supported defaults to true.
     */
    private fun advertising(id: String?, name: String?, supported: Boolean = true) = object : AdvertisingIdProvider {
        override val isSupported = supported
        override val id = id
        override val providerName = name
    }

    private fun attributes(provider: AdvertisingIdProvider, preload: Map<String, Any?>? = null) =
        DefaultDeviceAttributeProvider(context, provider, preload, "M-1").getDeviceAttributes()

    /**
     * Keeps the remaining ids in their original order, so the list comparisons check order too.
     */
    private fun DeviceAttributes.nonDrmIds() = osDeviceIds.filter { it.type != OsDeviceIdType.AndroidDrmId }

    @Test
    fun readsTheDeviceAndItsIds() {
        ShadowBuild.setManufacturer("Acme")
        ShadowBuild.setModel("TV1")
        ShadowBuild.setBrand("AcmeBrand")
        ShadowBuild.setVersionRelease("15")
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "vendor-1")

        val attributes = attributes(advertising("ad-1", "GooglePlayAdvertisingIdProvider"), mapOf("k" to "v"))

        assertEquals(listOf("Acme", "TV1", "AcmeBrand", "Android", "15", "M-1"), with(attributes) {
            listOf(manufacturer, model, brand, operatingSystem, operatingSystemVersion, modelNumber)
        })
        assertEquals(mapOf("k" to "v"), attributes.preloadAttributes)
        assertEquals(
            listOf(OsDeviceId("vendor-1", OsDeviceIdType.AndroidVendorId), OsDeviceId("ad-1", OsDeviceIdType.AndroidAdvertisingId)),
            attributes.nonDrmIds()
        )
        // Only the provider name changes here, and with it the advertising id type.
        assertEquals(
            OsDeviceId("ad-2", OsDeviceIdType.AmazonAdvertisingId),
            attributes(advertising("ad-2", "AmazonAdvertisingIdProvider")).nonDrmIds().last()
        )
    }

    @Test
    fun fallsBackWhenFieldsAreMissing() {
        ShadowBuild.setManufacturer("")
        ShadowBuild.setModel("")
        ShadowBuild.setBrand("unknown")
        ShadowBuild.setVersionRelease("")
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "")

        val attributes = attributes(advertising("ad-1", "OtherProvider"), emptyMap())

        assertNull(attributes.manufacturer)
        assertNull(attributes.model)
        // With an empty manufacturer, the brand "unknown" comes back with "Android" appended.
        assertEquals("unknownAndroid", attributes.brand)
        // An empty version release falls back to "n/a".
        assertEquals("n/a", attributes.operatingSystemVersion)
        // An empty preload map is reported as null.
        assertNull(attributes.preloadAttributes)
        // An empty Android id and an unrecognised provider name add no ids.
        assertEquals(emptyList<OsDeviceId>(), attributes.nonDrmIds())

        // With a manufacturer set, the same "unknown" brand falls back to the manufacturer.
        ShadowBuild.setManufacturer("Acme")
        assertEquals("Acme", attributes(advertising(null, null, supported = false)).brand)
        // A Google Play provider with a null id adds no advertising id.
        assertEquals(emptyList<OsDeviceId>(), attributes(advertising(null, "GooglePlayAdvertisingIdProvider")).nonDrmIds())
    }
}
