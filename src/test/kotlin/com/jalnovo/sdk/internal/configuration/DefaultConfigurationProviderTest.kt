/*
 * Checks how DefaultConfigurationProvider builds dynamic service links and reads common values
 * from a configuration supplied by a fake manager. The configuration lambda is a var so a test can
 * swap in one that throws, and each manager method calls it again on every request.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.device.DeviceAttributes
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalvivik.core.networking.Link
import java.io.IOException
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test

class DefaultConfigurationProviderTest {

    /**
     * Pairing maps region eu to euClient, which has an endpoint, and us to usClient, which has
     * none; the header template has placeholders for the SDK version and the device profile.
     */
    private var configuration: () -> Configuration = {
        Configuration(
            services = Services(
                connectionPairing = ConnectionPairingServiceConfiguration(
                    SocketClientConfiguration(
                        endpoints = mapOf("default" to Link("https://pair.test"), "euClient" to Link("https://eu.pair.test")),
                        extras = SocketsClientExtras(regionalEndpointMapping = mapOf("eu" to "euClient", "us" to "usClient"))
                    )
                )
            ),
            commonValues = mapOf("platformId" to "tv"),
            commonHeaders = mapOf("X-Client" to "sdk/{SDKVersion}/{deviceProfile}")
        )
    }
    /**
     * Every manager method answers from the current configuration lambda, so a swap in a test
     * takes effect on the next call.
     */
    private val provider = DefaultConfigurationProvider(
        object : ConfigurationManager {
            override suspend fun getConfiguration(transaction: ServiceTransaction, dustLoggingAllowed: Boolean) = configuration()
            override fun getConfigurationBlocking(transaction: ServiceTransaction, dustLoggingAllowed: Boolean) = configuration()
            override fun getLocalConfiguration() = configuration()
        },
        BootstrapConfiguration(
            "key", "app", "App", "android", "1.0", "client", "tv",
            BootstrapDevice("Acme", "TV1", "Android", DeviceAttributes(emptyList(), null, null, "Android", "15", brand = null, preloadAttributes = null, modelNumber = null))
        )
    )
    private val transaction = ServiceTransaction(OkHttpClient())

    /**
     * Requests the default endpoint, letting the region's mapped client override it when that
     * client is defined.
     */
    private fun pairingLink(region: String?) = provider.getDynamicServiceLink(
        transaction, "default", region, { connectionPairing }, { connectionPairing.client.extras.regionalEndpointMapping }
    ).blockingGet()

    @Test
    fun dynamicLinksUseTheRegionsClientOnlyWhenItIsDefined() {
        val eu = pairingLink("eu")
        // eu maps to euClient, whose endpoint exists, so its href is used.
        assertEquals("https://eu.pair.test", eu.href)
        // Both placeholders are filled, the device profile from the bootstrap as tv.
        assertEquals("sdk/10.1.4/tv", eu.headers["X-Client"])
        // The transaction id is attached as a header on every link.
        assertEquals(transaction.id.toString(), eu.headers["X-BAMSDK-Transaction-ID"])
        // usClient has no endpoint, so us falls back to default, as does a null region.
        assertEquals("https://pair.test", pairingLink("us").href)
        assertEquals("https://pair.test", pairingLink(null).href)
        // The test expects the transaction's edge log to hold an interaction recorded for the
        // link's URL.
        assertEquals(eu.url(), transaction.edgeLogTransaction.getServiceInteractionBuilder(eu.url())?.url)
    }

    @Test
    fun commonValuesFallBackToEmpty() {
        // A present key returns its configured value.
        assertEquals("tv", provider.getCommonValueBlocking(transaction, "platformId"))
        // A missing key reads as an empty string, not as null or an error.
        assertEquals("", provider.getCommonValueBlocking(transaction, "missing"))
        // A configuration that fails to load is handled inside the provider, and the value again
        // reads as an empty string.
        configuration = { throw IOException("offline") }
        assertEquals("", provider.getCommonValueBlocking(transaction, "platformId"))
    }
}
