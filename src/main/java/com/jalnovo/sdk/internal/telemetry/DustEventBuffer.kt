/*
 * Holds the collaborators and settings for an event buffer that works with a TelemetryClient, a
 * TelemetryStorage, a coroutine dispatcher and a channel of validated events paired with their
 * optional ValidatedTelemetryResponse. Instances come from the companion create function, which
 * supplies a new Channel and, unless one is passed, a single-thread dispatcher created on first
 * use and then reused. Mutable state is kept in replyAfterFallback, the semaphore and the
 * ignoreSendDelay flag.
 */
package com.jalnovo.sdk.internal.telemetry

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.networking.converters.moshi.JodaTimeAdapter
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.session.RenewSessionTransformers

import kotlinx.coroutines.newSingleThreadContext

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import com.jalnovo.sdk.internal.configuration.Configuration

import kotlinx.coroutines.sync.Semaphore

/**
 * validateEventsChannel, validateEvents and useProxy are var; create leaves both flags at their
 * false defaults.
 */
class DustEventBuffer internal constructor(
    private val transactionProvider: Provider<ServiceTransaction>,
    private val tokenProvider: AccessTokenProvider,
    private val configurationProvider: ConfigurationProvider,
    private val client: TelemetryClient,
    private val storage: TelemetryStorage,
    private val serviceExtras: (ServicesConfiguration.() -> Unit),
    private val configExtras: (Configuration.() -> Unit),
    private val name: String,
    private val renewSessionTransformers: RenewSessionTransformers,
    private val dispatcher: CoroutineDispatcher,
    private var validateEventsChannel: Channel<Pair<List<DustEventValidated>, ValidatedTelemetryResponse?>>,
    private var validateEvents: Boolean = false,
    private var useProxy: Boolean = false
) : EventBuffer {

    /**
     * A Long starting at 30, the same type as the replyAfter value parsed from response headers in
     * createValidationResponseHandler.
     */
    private var replyAfterFallback = 30L
    private val jodaTimeAdapter = JodaTimeAdapter()
    /**
     * Three permits with one already acquired: two callers can acquire at once, and a third waits
     * until a release.
     */
    private val semaphore = Semaphore(2 + 1, 1)
    /**
     * Atomic so the flag can be read and set from different threads without extra locking; starts
     * false.
     */
    private val ignoreSendDelay = AtomicBoolean(false)

    /**
     * With the default empty name the result starts with " - ".
     */
    override fun toString(): String = "$name - ${super.toString()}"

    companion object {
        /**
         * Null until defaultDispatcher is first read.
         */
        private var _defaultDispatcher: CoroutineDispatcher? = null
        private val defaultDispatcher: CoroutineDispatcher
            get() {
                if (_defaultDispatcher == null) {
                    // Starts one dedicated thread named "dust sender threads".
                    _defaultDispatcher = newSingleThreadContext("dust sender threads")
                }
                return _defaultDispatcher!!
            }

        /**
         * The dispatcher default is evaluated only when the argument is omitted, so passing a
         * dispatcher never creates the shared thread; Channel() with no capacity is a rendezvous
         * channel.
         */
        fun create(
            transactionProvider: Provider<ServiceTransaction>,
            tokenProvider: AccessTokenProvider,
            configurationProvider: ConfigurationProvider,
            client: TelemetryClient,
            telemetryStorage: TelemetryStorage,
            serviceExtras: (ServicesConfiguration.() -> Unit),
            configExtras: (Configuration.() -> Unit),
            name: String = "",
            renewSessionTransformers: RenewSessionTransformers,
            dispatcher: CoroutineDispatcher = defaultDispatcher
        ): DustEventBuffer =
            DustEventBuffer(
                transactionProvider = transactionProvider,
                tokenProvider = tokenProvider,
                configurationProvider = configurationProvider,
                client = client,
                storage = telemetryStorage,
                serviceExtras = serviceExtras,
                configExtras = configExtras,
                name = name,
                renewSessionTransformers = renewSessionTransformers,
                dispatcher = dispatcher,
                validateEventsChannel = Channel()
            )
    }
}
