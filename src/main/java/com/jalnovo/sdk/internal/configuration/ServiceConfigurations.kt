/*
 * Declares the Moshi-parsed configuration of each remaining service, each pairing a client
 * definition with extras. Apart from UnacknowledgedEventBuffer.maxSize, every constructor
 * parameter here has a default, so a missing service object or missing keys parse into defaults.
 * Orchestration and telemetry add links derived from their client's endpoints. RetryPolicy turns
 * an attempt number into a capped backoff delay.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalvivik.core.networking.Link
import com.squareup.moshi.JsonClass

/**
 * Account, ad engine, commerce, DRM, entitlement, paywall, purchase, subscription and token below
 * share one shape: a DefaultServiceClientDefinition with NullServiceExtras, differing only in
 * type.
 */
@JsonClass(generateAdapter = true)
data class AccountServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration

@JsonClass(generateAdapter = true)
data class AdEngineServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration

@JsonClass(generateAdapter = true)
data class CommerceServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration

@JsonClass(generateAdapter = true)
data class DrmServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration

@JsonClass(generateAdapter = true)
data class EntitlementServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration

@JsonClass(generateAdapter = true)
data class PaywallServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration

@JsonClass(generateAdapter = true)
data class PurchaseServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration

@JsonClass(generateAdapter = true)
data class SubscriptionServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration

@JsonClass(generateAdapter = true)
data class TokenServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration

/**
 * activeSession is resolved on every read through the client's getLink under the key
 * activeSession. With ServiceClientDefinition's getLink, a client lacking that endpoint throws
 * NoSuchElementException when the property is read, not while parsing.
 */
@JsonClass(generateAdapter = true)
data class OrchestrationServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration {
    /** The GraphQL endpoint the active session is queried at. */
    val activeSession: Link get() = client.getLink("activeSession")
}

/**
 * Connection pairing takes a SocketClientConfiguration client instead of
 * DefaultServiceClientDefinition.
 */
@JsonClass(generateAdapter = true)
data class ConnectionPairingServiceConfiguration(
    override val client: SocketClientConfiguration = SocketClientConfiguration(),
    val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration

@JsonClass(generateAdapter = true)
data class RipcutServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration

@JsonClass(generateAdapter = true)
data class ExploreServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration

@JsonClass(generateAdapter = true)
data class QRCodeServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration

/**
 * Sockets adds a disabled flag, false when absent, and its own extras.
 */
@JsonClass(generateAdapter = true)
data class SocketsServiceConfiguration(
    override val client: SocketClientConfiguration = SocketClientConfiguration(),
    val extras: SocketsServiceExtras = SocketsServiceExtras(),
    val disabled: Boolean = false
) : ServiceConfiguration

/**
 * messageDeduplicationStoreSize defaults to 100, and the retry policy defaults to 3 attempts. The
 * unacknowledged event buffer stays null unless configured.
 */
@JsonClass(generateAdapter = true)
data class SocketsServiceExtras(
    val messageDeduplicationStoreSize: Int = 100,
    val retryPolicy: RetryPolicy = RetryPolicy(),
    val unacknowledgedEventBuffer: UnacknowledgedEventBuffer? = null
)

/**
 * maxSize has no default, so a buffer object present in the JSON must give it.
 */
@JsonClass(generateAdapter = true)
data class UnacknowledgedEventBuffer(val maxSize: Int)

/** How often and how long apart a failed connection is retried: the delay doubles per attempt up to a cap. */
@JsonClass(generateAdapter = true)
data class RetryPolicy(
    val retryMaxAttempts: Int = 3,
    val retryBaseDelaySeconds: Long = 1,
    val retryMaxDelaySeconds: Long = 30
) {
    /**
     * The base delay doubles per attempt and is capped. With the defaults, attempt 1 gives 1 shl 0
     * = 1 second, attempt 3 gives 1 shl 2 = 4, and attempt 6 gives 32, capped to 30. The shift is
     * clamped to 0..30, so attempt 0 or a negative attempt yields the base delay.
     */
    fun getDelay(attempt: Int): Long =
        minOf(retryMaxDelaySeconds, retryBaseDelaySeconds shl (attempt - 1).coerceIn(0, 30))
}

/**
 * validateEvents defaults to false when the telemetry JSON omits it.
 */
@JsonClass(generateAdapter = true)
data class TelemetryServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    val extras: NullServiceExtras = NullServiceExtras(),
    val validateEvents: Boolean = false
) : ServiceConfiguration {
    /**
     * Resolved on each read from the client's dustEvent endpoint, so a missing endpoint surfaces
     * only when this link is used.
     */
    val dustEventLink: Link get() = client.getLink("dustEvent")
}

/**
 * WeaponX and Ump share the default-client, empty-extras shape of the services above.
 */
@JsonClass(generateAdapter = true)
data class WeaponXConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration

@JsonClass(generateAdapter = true)
data class UmpConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration
