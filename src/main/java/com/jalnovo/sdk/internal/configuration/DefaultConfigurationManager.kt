/*
 * Keeps one configuration in memory and serves it until it is marked for refetch or outlives its
 * TTL; it then fetches a new one from the remote client. Suspending callers run on the IO
 * dispatcher and share one pending Deferred. internalMutex serializes them before they call the
 * blocking path. The blocking path holds blockingMutex while it loads from storage when memory is
 * empty and fetches remotely when the result is not valid. Configurations loaded from storage or
 * fetched remotely publish their error cases to exceptionsUpdateNotifier.
 */
package com.jalnovo.sdk.internal.configuration

import androidx.annotation.VisibleForTesting
import com.jalvivik.core.logging.LogLevel
import com.jalvivik.core.networking.converters.Converter
import com.jalnovo.sdk.internal.core.Storage
import com.jalnovo.sdk.internal.ktx.ThreadGuard
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.service.NotFoundException
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class DefaultConfigurationManager(
    private val bootstrapConfiguration: BootstrapConfiguration,
    private val configurationClient: ConfigurationClient,
    private val embeddedConfiguration: EmbeddedConfiguration,
    private val storage: Storage,
    private val threadGuard: ThreadGuard,
    private val currentTimeSource: CurrentTimeSource,
    private val exceptionsUpdateNotifier: PublishSubject<Any>,
    private val configConverter: Converter
) : ConfigurationManager {
    internal var configuration: Configuration? = null
    private var lastFetchTimeSeconds: Long? = null
    /**
     * Starts true, so the first validity check fails and forces a remote fetch even when storage
     * already holds a copy.
     */
    private var needsRemoteFetch = true
    private val blockingMutex = Mutex()
    internal lateinit var deferredConfig: Deferred<Configuration>

    internal var internalMutex = Mutex()
        private set

    private fun isCurrent(configuration: Configuration): Boolean {
        // TTL defaults to 3600 seconds when extras or ttl are absent. If the last fetch was at
        // 1000, the configuration stays current through 4599 and is stale at 4600. With no
        // recorded fetch time it is never current.
        val ttlSeconds = configuration.sessionConfigurationExtras?.ttlSeconds ?: 60 * 60
        return lastFetchTimeSeconds?.let { lastFetch ->
            currentTimeSource.seconds() - lastFetch < ttlSeconds
        } ?: false
    }

    @VisibleForTesting
    @Suppress("TooGenericExceptionCaught")
    internal fun fetchConfigurationBlocking(
        transaction: ServiceTransaction,
        dustLoggingAllowed: Boolean
    ): Configuration {
        val bootstrapLink = embeddedConfiguration.getBootstrapLink(bootstrapConfiguration)
        return try {
            val configuration = configurationClient.getConfigurationBlocking(
                transaction, bootstrapLink, dustLoggingAllowed
            )
            if (dustLoggingAllowed) {
                transaction.logDust(
                    CONFIGURATION_FETCH,
                    "urn:bamtech:dust:bamsdk:event:sdk",
                    LogLevel.INFO
                )
            }
            // Memory, fetch time, storage and the error-case notification are all updated before
            // the refetch flag is cleared, so a throw partway through lands in the fallback below.
            this.configuration = configuration
            lastFetchTimeSeconds = currentTimeSource.seconds()
            storage.saveConfiguration(configuration, configConverter)
            exceptionsUpdateNotifier.onNext(configuration.errorCases)
            needsRemoteFetch = false
            configuration
        } catch (e: Throwable) {
            if (dustLoggingAllowed) {
                transaction.logDust(
                    CONFIGURATION_FETCH,
                    "urn:bamtech:dust:bamsdk:error:sdk",
                    mapOf("error" to e),
                    LogLevel.ERROR
                )
            }
            // Fall back to the cached configuration unless it is missing or the remote one no longer exists
            this.configuration.takeIf { e !is NotFoundException }?.also {
                // A fallback counts as a fresh fetch, so the cached copy is served for a full TTL
                // before the remote client is tried again.
                lastFetchTimeSeconds = currentTimeSource.seconds()
                needsRemoteFetch = false
            } ?: throw e
        }
    }

    internal fun getBlockingMutex(): Mutex = blockingMutex

    override suspend fun getConfiguration(transaction: ServiceTransaction, dustLoggingAllowed: Boolean): Configuration =
        withContext(Dispatchers.IO) {
            // Share the pending request while another caller still holds the internal lock
            if (!internalMutex.isLocked || !this@DefaultConfigurationManager::deferredConfig.isInitialized) {
                // A new request starts only when nobody holds internalMutex or no request was ever
                // made. Otherwise this caller awaits the in-flight Deferred and gets its result or
                // exception.
                deferredConfig = async { internalGetConfiguration(transaction, dustLoggingAllowed) }
            }
            deferredConfig.await()
        }

    override fun getConfigurationBlocking(transaction: ServiceTransaction, dustLoggingAllowed: Boolean): Configuration =
        threadGuard.withMainThreadGuard {
            runBlocking {
                blockingMutex.withLock {
                    // Storage is read only while memory is empty. Even a stored copy still goes
                    // through the validity check, so the first call always reaches the remote
                    // client.
                    if (configuration == null) {
                        configuration = storage.getConfiguration(transaction, configConverter, dustLoggingAllowed)
                            ?.also { exceptionsUpdateNotifier.onNext(it.errorCases) }
                    }
                    configuration.takeIf { isConfigurationValid() } ?: fetchConfigurationBlocking(transaction, dustLoggingAllowed)
                }
            }
        }

    override fun getLocalConfiguration(): Configuration? = configuration

    @VisibleForTesting
    internal suspend fun internalGetConfiguration(
        transaction: ServiceTransaction,
        dustLoggingAllowed: Boolean
    ): Configuration {
        // Locking a local reference means the mutex released is the same one acquired, even if the
        // property is reassigned.
        val mutex = internalMutex
        mutex.withLock {
            return getConfigurationBlocking(transaction, dustLoggingAllowed)
        }
    }

    @VisibleForTesting
    internal fun isConfigurationValid(): Boolean = if (needsRemoteFetch) {
        false
    } else {
        configuration?.let {
            isCurrent(it)
        } ?: false
    }
}
