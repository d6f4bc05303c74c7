/*
 * Supplies configuration to SDK services by fetching a Configuration through ConfigurationManager,
 * either blocking or as an RxJava Single via rxSingle, and deriving links and service
 * configurations from it. Each link and service configuration handed out carries the same kind of
 * header set: the configuration's common headers plus a transaction ID and a fresh request ID.
 * Before a link is returned, it is used to start the transaction's edge-log service interaction
 * with the link's URL and rel. The companion helpers receive the provider as a parameter and reach
 * its header logic through it.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalvivik.core.networking.Headers
import com.jalvivik.core.networking.Link
import com.jalnovo.sdk.internal.service.ServiceTransaction

import io.reactivex.Single

import java.util.UUID

import kotlinx.coroutines.rx2.rxSingle

import javax.inject.Inject


internal class DefaultConfigurationProvider @Inject constructor(
    private val manager: ConfigurationManager,
    override val bootstrapConfiguration: BootstrapConfiguration
) : ConfigurationProvider {

    companion object {
        private fun dynamicLinkHeaders(
            provider: DefaultConfigurationProvider,
            transaction: ServiceTransaction,
            configuration: Configuration,
            headersBuilder: Headers.Builder
        ) {
            headersBuilder.addAll(provider.getCommonPlusInternalHeaders(transaction, configuration))
        }

        private fun <T : ServiceConfiguration> serviceConfigurationFor(
            provider: DefaultConfigurationProvider,
            transaction: ServiceTransaction,
            block: (Services) -> T,
            configuration: Configuration
        ): T {
            return provider.attachHeadersAndGetServiceConfig(configuration, transaction, block)
        }

        private fun dynamicServiceLink(
            block: (Services) -> ServiceConfiguration,
            getRegionMap: (Services) -> Map<String, String>,
            region: String?,
            defaultClientKey: String,
            provider: DefaultConfigurationProvider,
            transaction: ServiceTransaction,
            configuration: Configuration
        ): Link {
            val serviceConfig = block(configuration.services)
            val defaultClientKeyMap = getRegionMap(configuration.services)
            // A null region finds no entry, so the default client is chosen.
            val mappedClientKey = defaultClientKeyMap[region]

            // The region's key wins only when it is non-blank and the client contains it. For
            // example, if region "eu" maps to "euClient", that key is used only if the client has
            // a "euClient" entry. A missing, blank or unknown key falls back to defaultClientKey.
            val link = if (!mappedClientKey.isNullOrBlank() && serviceConfig.client.containsKey(mappedClientKey)) {
                serviceConfig.client.getLink(mappedClientKey)
            } else {
                serviceConfig.client.getLink(defaultClientKey)
            }

            // Headers are added through the link's builder, so the returned link carries the
            // common plus internal headers.
            val dynamicLink = link
                .toLinkBuilder()
                .headers {
                    dynamicLinkHeaders(provider, transaction, configuration, this)
                }.build()
            // The interaction is started with the finished link's URL and rel, after the headers
            // are attached.
            transaction.edgeLogTransaction.initializeServiceInteractionBuilder(
                dynamicLink.url(),
                dynamicLink.rel
            )
            return dynamicLink
        }

        private fun locationOf(configuration: Configuration) = configuration.location
    }

    /**
     * Throws NullPointerException while the manager has no local configuration, so one must be
     * loaded before this is read.
     */
    override val cachedConfiguration: Configuration
        get() = manager.getLocalConfiguration()!!

    /**
     * These placeholder-to-value pairs are fixed at construction and passed to getCommonHeaders
     * every time headers are built.
     */
    override val tokenMap: Map<String, String> = mapOf(
        "{SDKVersion}" to "10.1.4",
        "{deviceFamily}" to "android",
        "{applicationRuntime}" to bootstrapConfiguration.applicationRuntime,
        "{deviceProfile}" to bootstrapConfiguration.deviceProfile,
        "{applicationVersion}" to bootstrapConfiguration.applicationVersion,
        "{clientId}" to bootstrapConfiguration.clientIdHeaderValue
    )

    private fun <T: ServiceConfiguration> attachHeadersAndGetServiceConfig(
        configuration: Configuration,
        transaction: ServiceTransaction,
        block: (Services) -> T
    ): T {
        val serviceConfig = block(configuration.services)

        // The client's headers are replaced outright on every call, so headers from an earlier
        // call are not kept.
        serviceConfig.client.headers = getCommonPlusInternalHeaders(
            transaction,
            configuration
        ).toMutableMap()

        return serviceConfig
    }

    override fun getCommonPlusInternalHeaders(
        transaction: ServiceTransaction,
        configuration: Configuration,
    ): Map<String, String> = configuration.getCommonHeaders(tokenMap) + mapOf(
        "X-BAMSDK-Transaction-ID" to transaction.id.toString(),
        "X-Request-ID" to UUID.randomUUID().toString(),
    )

    override fun getServiceLinkBlocking(
        transaction: ServiceTransaction,
        block: (Services) -> Link
    ): Link {
        // Blocks the calling thread until the manager returns a configuration.
        val configuration = manager.getConfigurationBlocking(transaction)

        val serviceLink = block(configuration.services)
            .toLinkBuilder()
            .headers {
                addAll(getCommonPlusInternalHeaders(transaction, configuration))
            }.build()

        transaction.edgeLogTransaction.initializeServiceInteractionBuilder(
            serviceLink.url(),
            serviceLink.rel
        )

        return serviceLink
    }

    override fun getConfigurationBlocking(transaction: ServiceTransaction): Configuration =
        manager.getConfigurationBlocking(transaction)

    /**
     * rxSingle runs the suspend fetch only on subscription and reports its failure as the Single's
     * error.
     */
    override fun getConfiguration(transaction: ServiceTransaction): Single<Configuration> =
        rxSingle { manager.getConfiguration(transaction) }

    override fun getLocationConfiguration(transaction: ServiceTransaction): Single<LocationConfiguration> =
        rxSingle { manager.getConfiguration(transaction) }.map { locationOf(it) }

    override fun <T : ServiceConfiguration> getServiceConfiguration(
        transaction: ServiceTransaction,
        block: (Services) -> T
    ): Single<T> =
        rxSingle { manager.getConfiguration(transaction) }
            .map { serviceConfigurationFor(this, transaction, block, it) }

    /**
     * A missing key or any thrown failure, including a failed configuration fetch, yields an empty
     * string instead of an exception.
     */
    override fun getCommonValueBlocking(transaction: ServiceTransaction, key: String): String = try {
        getConfigurationBlocking(transaction).commonValues[key] ?: ""
    } catch (ex: Throwable) {
        ""
    }

    /**
     * This method should be used for services which have dynamic urls.
     * The region's client is used when it is configured, otherwise the default client.
     */
    override fun getDynamicServiceLink(
        transaction: ServiceTransaction,
        defaultClientKey: String,
        region: String?,
        getService: Services.() -> ServiceConfiguration,
        getRegionMap: Services.() -> Map<String, String>
    ): Single<Link> =
        rxSingle { manager.getConfiguration(transaction) }.map {
            // getService and getRegionMap are receiver lambdas, and Kotlin accepts them where the
            // helper expects plain functions of Services.
            dynamicServiceLink(
                getService,
                getRegionMap,
                region,
                defaultClientKey,
                this@DefaultConfigurationProvider,
                transaction,
                it,
            )
        }

}
