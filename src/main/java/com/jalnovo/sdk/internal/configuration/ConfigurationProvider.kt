/*
 * Declares how the SDK reaches its configuration. ConfigurationProvider serves the configuration,
 * per-service links and request headers as Rx Singles or as blocking calls. ConfigurationManager
 * loads the configuration through a suspend or blocking call, or returns the local copy. Every
 * method except getLocalConfiguration takes a ServiceTransaction, and the properties take none.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalvivik.core.networking.Link
import io.reactivex.Single

/** The SDK configuration, and the service links and headers taken from it. */
interface ConfigurationProvider {
    val bootstrapConfiguration: BootstrapConfiguration
    val cachedConfiguration: Configuration
    val tokenMap: Map<String, String>

    fun getConfiguration(transaction: ServiceTransaction): Single<Configuration>

    fun getConfigurationBlocking(transaction: ServiceTransaction): Configuration

    fun getLocationConfiguration(transaction: ServiceTransaction): Single<LocationConfiguration>

    /**
     * The block picks one service out of Services; for example, { it.media } yields a
     * MediaServiceConfiguration.
     */
    fun <T : ServiceConfiguration> getServiceConfiguration(
        transaction: ServiceTransaction,
        block: (Services) -> T
    ): Single<T>

    fun getServiceLinkBlocking(transaction: ServiceTransaction, block: (Services) -> Link): Link

    fun getDynamicServiceLink(
        transaction: ServiceTransaction,
        defaultClientKey: String,
        region: String?,
        getService: Services.() -> ServiceConfiguration,
        getRegionMap: Services.() -> Map<String, String>
    ): Single<Link>

    fun getCommonValueBlocking(transaction: ServiceTransaction, key: String): String

    /**
     * EdgeSdkModule pairs this with getConfigurationBlocking under one transaction to build the
     * common headers of each edge request.
     */
    fun getCommonPlusInternalHeaders(transaction: ServiceTransaction, configuration: Configuration): Map<String, String>
}

/** Loads, caches and refreshes the configuration. */
interface ConfigurationManager {
    /**
     * dustLoggingAllowed defaults to true, and Storage.getConfiguration takes the same flag.
     */
    suspend fun getConfiguration(transaction: ServiceTransaction, dustLoggingAllowed: Boolean = true): Configuration

    fun getConfigurationBlocking(transaction: ServiceTransaction, dustLoggingAllowed: Boolean = true): Configuration

    fun getLocalConfiguration(): Configuration?
}
