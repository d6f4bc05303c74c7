package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.error.ServiceExceptionCaseMatch
import com.squareup.moshi.JsonClass

const val CONFIGURATION_FETCH = "urn:bamtech:dust:bamsdk:configuration:fetch"

/** The SDK configuration document: its services, common values and headers, and error cases. */
@JsonClass(generateAdapter = true)
data class Configuration(
    val services: Services = Services(),
    val location: LocationConfiguration = LocationConfiguration(),
    val commonValues: Map<String, String> = emptyMap(),
    val commonHeaders: Map<String, String> = emptyMap(),
    val errorCases: List<ServiceExceptionCaseMatch> = emptyList(),
    val sessionConfigurationExtras: SessionConfigurationExtras? = null
) {
    /** The common headers with each template key of [tokenMap] replaced by its value. */
    fun getCommonHeaders(tokenMap: Map<String, String>): Map<String, String> =
        commonHeaders.mapValues { (_, value) ->
            tokenMap.entries.fold(value) { acc, (key, token) -> acc.replace(key, token) }
        }
}

@JsonClass(generateAdapter = true)
data class SessionConfigurationExtras(val ttlSeconds: Long? = null)

/** What the app states when it starts the SDK. */
data class BootstrapConfiguration(
    val apiKey: String,
    val applicationId: String,
    val applicationName: String,
    val applicationRuntime: String,
    val applicationVersion: String,
    val clientIdHeaderValue: String,
    val deviceProfile: String,
    val device: BootstrapDevice,
    val enableDebugLogging: Boolean = false,
    val eventEdgeClientSettings: com.jalnovo.sdk.configuration.eventedge.EventEdgeClientSettings? = null
) {
    /** The source named in the messages the SDK sends over sockets. */
    fun socketSource(): String = "urn:dss:source:sdk:$applicationRuntime:$deviceProfile:$applicationName"
}

data class BootstrapDevice(
    val manufacturer: String?,
    val model: String?,
    val os: String,
    val attributes: com.jalnovo.sdk.device.DeviceAttributes
)

interface CurrentTimeSource {
    fun seconds(): Long
}

/** Fetches the configuration document from a link. */
interface ConfigurationClient {
    fun getConfigurationBlocking(
        transaction: com.jalnovo.sdk.internal.service.ServiceTransaction,
        link: com.jalvivik.core.networking.Link,
        dustLoggingAllowed: Boolean
    ): Configuration
}

/** The configuration shipped with the app: where to fetch the real one. */
interface EmbeddedConfiguration {
    fun getBootstrapLink(bootstrapConfiguration: BootstrapConfiguration): com.jalvivik.core.networking.Link
}
