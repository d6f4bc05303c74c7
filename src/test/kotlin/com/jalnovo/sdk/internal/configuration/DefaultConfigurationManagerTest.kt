/*
 * Drives DefaultConfigurationManager with in-memory fakes to check when it fetches, caches,
 * persists and publishes configuration. The fakes are a map-backed BaseStorage, a queue of
 * scripted fetch answers, a settable clock and a list that records published values. Each test
 * reads these fakes to see what the manager did. Every fetch consumes one queued answer, so a
 * fetch with no answer queued throws from removeFirst.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.error.ServiceExceptionCaseMatch
import com.jalnovo.sdk.internal.core.BaseStorage
import com.jalnovo.sdk.internal.ktx.ThreadGuard
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.service.NotFoundException
import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.converters.moshi.MoshiConverter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import com.jalnovo.sdk.internal.testBootstrap

class DefaultConfigurationManagerTest {

    private val converter = MoshiConverter(Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
    /**
     * Keeps serialized strings in values so tests can read exactly what the manager wrote, under
     * keys carrying the test prefix.
     */
    private val storage = object : BaseStorage() {
        val values = mutableMapOf<String, String?>()
        override fun getPrefix() = "test"
        override fun getFromStorageImplementation(key: String) = values[key]
        override fun saveToStorageImplementation(key: String, serializedValue: String?) {
            values[key] = serializedValue
        }
        override fun removeFromStorageImplementation(key: String) {
            values.remove(key)
        }
        override fun getConverter() = converter
    }
    /**
     * Seconds reported by the fake clock; tests advance it to move past a configuration's TTL.
     */
    private var now = 1_000L
    private val fetched = mutableListOf<Link>()
    /**
     * Each fetch pops one answer, and an answer may throw to simulate a failed request.
     */
    private val answers = ArrayDeque<() -> Configuration>()
    private val published = mutableListOf<Any>()
    /**
     * Error cases the manager publishes go to a subject whose subscriber appends them to
     * published.
     */
    private val manager = DefaultConfigurationManager(
        testBootstrap,
        object : ConfigurationClient {
            // The link is recorded only after the answer returns, so a fetch that throws leaves
            // fetched unchanged.
            override fun getConfigurationBlocking(transaction: ServiceTransaction, link: Link, dustLoggingAllowed: Boolean) =
                answers.removeFirst().invoke().also { fetched += link }
        },
        object : EmbeddedConfiguration {
            // Builds the bootstrap link from the device profile, which is tv in the shared
            // bootstrap.
            override fun getBootstrapLink(bootstrapConfiguration: BootstrapConfiguration) =
                Link("https://config.test/${bootstrapConfiguration.deviceProfile}")
        },
        storage,
        object : ThreadGuard {
            // Runs the block inline, so the manager's work stays on the test thread.
            override fun <T> withMainThreadGuard(block: () -> T) = block()
        },
        object : CurrentTimeSource {
            override fun seconds() = now
        },
        PublishSubject.create<Any>().also { it.subscribe { value -> published += value } },
        converter
    )
    private val transaction = ServiceTransaction(OkHttpClient())

    /**
     * The case string tags each configuration for assertions, and ttl becomes the session TTL in
     * seconds.
     */
    private fun configuration(ttl: Long, case: String) = Configuration(
        commonValues = mapOf("case" to case),
        errorCases = listOf(ServiceExceptionCaseMatch(case, "code")),
        sessionConfigurationExtras = SessionConfigurationExtras(ttl)
    )

    @Test
    fun fetchesOnceWithinItsTtlAndFallsBackToTheCachedOneOnFailure() {
        val first = configuration(60, "first")
        answers += { first }
        // A second call within the TTL returns the same instance without consuming another answer.
        assertSame(first, manager.getConfigurationBlocking(transaction))
        assertSame(first, manager.getConfigurationBlocking(transaction))
        // Exactly one fetch was made, against the bootstrap link for profile tv.
        assertEquals(listOf("https://config.test/tv"), fetched.map { it.href })
        // A successful fetch publishes that configuration's error cases once.
        assertEquals(listOf(first.errorCases), published)
        // The fetched configuration is also written to storage under the prefixed key and reads
        // back intact.
        assertEquals("first", converter.deserialize(storage.values.getValue("test_configuration")!!, Configuration::class.java)!!.commonValues["case"])

        // Advancing by the full TTL of 60 s makes the cached copy due for refetching.
        now += 60
        answers += { throw IOException("offline") }
        // An IOException during the refetch falls back to the cached configuration.
        assertSame(first, manager.getConfigurationBlocking(transaction))
        assertSame(first, manager.getConfigurationBlocking(transaction))

        // Once the TTL has passed again, a NotFoundException is rethrown to the caller instead of
        // being hidden by the cache.
        now += 60
        answers += { throw NotFoundException(transaction.id) }
        assertThrows(NotFoundException::class.java) { manager.getConfigurationBlocking(transaction) }
    }

    @Test
    fun aStoredConfigurationIsStillFetchedAgainAndKeptWhenFetchingFails() {
        // Seeds storage as if from an earlier run, using the same converter the manager reads
        // with.
        storage.saveConfiguration(configuration(60, "stored"), converter)
        answers += { throw IOException("offline") }
        // Even with a stored copy the manager fetches, and on IOException it returns the stored
        // configuration.
        assertEquals("stored", manager.getConfigurationBlocking(transaction).commonValues["case"])
        // Error cases are still published once when only the stored configuration was available.
        assertEquals(1, published.size)
        // The stored configuration also serves as the local configuration.
        assertEquals("stored", manager.getLocalConfiguration()!!.commonValues["case"])
    }
}
