/*
 * Routes Event Edge traffic between the SDK and an EventEdgeConnectionManager: incoming envelopes
 * go to internal processors when their type is reserved and are otherwise re-emitted to
 * subscribers, while finalized acknowledgements are split into internal and external emitters.
 * Outgoing messages are wrapped in MessageEnvelopes with a session id and a category, then handed
 * to the connection manager. Suspending persists the connection's closed state to EnvelopeStorage
 * and finalizes the SessionReferenceTable. Resuming rebuilds the category list from configuration,
 * restores stored envelopes and passes them back to the connection manager. The suspended flag
 * shared by these calls decides whether sendMessage accepts work.
 */
package com.jalnovo.sdk.internal.eventedge

import androidx.annotation.VisibleForTesting

import com.jalnovo.sdk.configuration.eventedge.EnvelopeCategoryConfiguration
import com.jalnovo.sdk.eventedge.AcknowledgementsAvailable
import com.jalnovo.sdk.eventedge.ConnectionType
import com.jalnovo.sdk.eventedge.MessageEnqueueStatus
import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.eventedge.QueueReadyMessage
import com.jalnovo.sdk.eventedge.messages.controlframes.ReceivedAcknowledgement
import com.jalnovo.sdk.events.messages.MessageData
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.eventedge.eventedge.EventEdgeConfiguration
import com.jalnovo.sdk.internal.eventedge.messages.controlframes.ReceivedStatus
import com.jalnovo.sdk.internal.events.RawEmitter
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.session.SessionInfoUpdater
import com.jalnovo.sdk.internal.sockets.processors.AgeVerificationEventProcessor
import com.jalnovo.sdk.internal.sockets.processors.ExchangeRefreshTokenEventProcessor
import com.jalnovo.sdk.internal.sockets.processors.InternalUrnTypeMappings
import com.jalnovo.sdk.internal.sockets.processors.TokenRefreshEventProcessor
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.session.SessionInfoExtension

import kotlinx.coroutines.runBlocking

import io.reactivex.Completable
import io.reactivex.Single

import java.util.UUID

import javax.inject.Provider

import io.reactivex.rxkotlin.Singles
import kotlinx.coroutines.rx2.rxCompletable

import org.joda.time.DateTime

import javax.inject.Inject

internal class DefaultEventEdgeManager @Inject constructor(
    private val transactionProvider: Provider<ServiceTransaction>,
    private val eventEdgeConnectionManager: EventEdgeConnectionManager,
    private val tokenRefreshEventProcessor: TokenRefreshEventProcessor,
    private val exchangeRefreshTokenEventProcessor: ExchangeRefreshTokenEventProcessor,
    private val ageVerificationEventProcessor: AgeVerificationEventProcessor,
    internal val sessionReferenceTable: SessionReferenceTable,
    private val envelopeStorage: EnvelopeStorage,
    internal val configurationProvider: ConfigurationProvider,
    private val sessionInfoProvider: Provider<SessionInfoExtension>,
    private val accessTokenProvider: AccessTokenProvider,
    private val internalUrnTypeMappings: InternalUrnTypeMappings,
    private val sessionInfoUpdater: SessionInfoUpdater
) : EventEdgeManager {

    /**
     * Read by messageHandler to choose between emitting an event now and holding it in
     * queuedEvents.
     */
    private var listening: Boolean = true
    /**
     * Maps an event type URN to its internal handler; registering the same URN again replaces the
     * earlier callback.
     */
    val reservedTypes = mutableMapOf<String, (MessageEnvelope) -> Unit>()
    /**
     * Starts true, so sendMessage reports every message as undeliverable until resume has been
     * called.
     */
    private var suspended: Boolean = true
    val queuedEvents: MutableList<MessageEnvelope> = mutableListOf()

    override val onEventsAvailable: RawEmitter<List<MessageEnvelope>> = RawEmitter()

    /**
     * Handlers registered in reservedTypes take precedence. Every other event is forwarded, and
     * forwarded events are held in queuedEvents while listening is false.
     */
    private val messageHandler: (List<MessageEnvelope>) -> Unit = { events ->
        for (event in events) {
            val operation = reservedTypes[event.type]
            if (operation != null) {
                operation.invoke(event)
            } else {
                if (listening) {
                    onEventsAvailable.emit(listOf(event))
                } else {
                    queuedEvents.add(event)
                }
            }
        }
    }

    /**
     * The handlers are registered before messageHandler is attached, so the first events the
     * connection manager delivers already see the reserved types.
     */
    init {
        registerInternalOperation("urn:dss:event:edge:sdk:token:refresh", tokenRefreshEventProcessor::process)
        registerInternalOperation("urn:dss:event:offDeviceLogin:refresh:v2", exchangeRefreshTokenEventProcessor::process)
        // All four age-verification URNs share one processor, which receives the full envelope and
        // so can tell them apart by its type.
        registerInternalOperation("urn:dss:event:age-verification:redeem:completed", ageVerificationEventProcessor::process)
        registerInternalOperation("urn:dss:event:age-verification:redeem:errored", ageVerificationEventProcessor::process)
        registerInternalOperation("urn:dss:event:age-verification:request:completed", ageVerificationEventProcessor::process)
        registerInternalOperation("urn:dss:event:age-verification:request:errored", ageVerificationEventProcessor::process)
        eventEdgeConnectionManager.onEventsAvailable.addEventHandler(messageHandler)
        eventEdgeConnectionManager.onAcknowledgementsFinalized.addEventHandler(::handleAcks)
        configurationProvider.bootstrapConfiguration.eventEdgeClientSettings
    }

    override val onConnectionTypeChanged = eventEdgeConnectionManager.onConnectionTypeChanged

    override val onExternalAcknowledgementAvailable = RawEmitter<AcknowledgementsAvailable>()

    val onInternalAcknowledgementAvailable = RawEmitter<ReceivedAcknowledgement>()

    override val connectionType: ConnectionType
        get() = eventEdgeConnectionManager.connectionType

    /**
     * Internal acknowledgements are emitted one at a time, while external ones go out as a single
     * batch and are skipped entirely when there are none.
     */
    private fun handleAcks(acks: AcknowledgementsFinalized) {
        for (ack in acks.internal) {
            onInternalAcknowledgementAvailable.emit(ack)
        }
        if (acks.external.isNotEmpty()) {
            onExternalAcknowledgementAvailable.emit(AcknowledgementsAvailable(acks.external))
        }
    }

    /**
     * A category is kept only if a configured category has the same name and canPersist is true; a
     * missing category or a null or false flag drops it. For example, with "a" configured as
     * persistable and "b" not configured, only the "a" envelopes are saved.
     */
    fun persistToStorage(connectionClosedState: ConnectionClosedState): Completable {
        return configurationProvider.getConfiguration(transactionProvider.get())
            .map { it.services.eventEdge.envelope }
            .flatMapCompletable { envelopeConfig ->
                // Only categories that are configured and allowed to persist are saved
                val filteredEnvelopes = connectionClosedState.envelopes
                    .filter { (key, _) ->
                        envelopeConfig.combinedEnvelopes.firstOrNull { category -> category.name == key }?.canPersist == true
                    }
                envelopeStorage.saveEnvelopes(filteredEnvelopes)
            }
    }

    fun registerInternalOperation(eventUrn: String, callback: (MessageEnvelope) -> Unit) {
        reservedTypes[eventUrn] = callback
    }

    /**
     * When outbound is disabled, storage is not read and an empty map is returned. Either way the
     * restored state carries a null lastEventTimestamp.
     */
    fun restoreFromStorage(): Single<ConnectionClosedState> {
        return configurationProvider.getConfiguration(transactionProvider.get()).map { it.services.eventEdge }
            .flatMap { eventEdgeConfiguration ->
                if (eventEdgeConfiguration.envelope.outboundEnabled) {
                    envelopeStorage.loadEnvelopes()
                } else {
                    Single.just(emptyMap<String, List<QueueReadyMessage>>())
                }
            }
            .map { ConnectionClosedState(it, null) }
    }

    /**
     * The flag is cleared before the configuration is fetched, so sendMessage can accept messages
     * while resume is still in progress.
     */
    override fun resume(resetConnection: Boolean): Completable {
        suspended = false
        // Category configs are rebuilt first so that combinedEnvelopes, including "misc", is
        // filled before restored envelopes are filtered against it.
        return updateCategoryConfigs()
            .flatMap { eventEdgeConfig ->
                restoreFromStorage().map {
                    // Restored envelopes whose category is no longer configured are dropped.
                    val filteredEnvelopes = it.envelopes.filter { (key, _) ->
                        eventEdgeConfig.envelope.combinedEnvelopes.any { category -> category.name == key }
                    }
                    val updatedState = ConnectionClosedState(filteredEnvelopes, it.lastEventTimestamp)
                    // Blocks the current thread until the session table drops entries that the
                    // filtered state no longer references.
                    runBlocking { sessionReferenceTable.removeUnrelated(updatedState) }
                    updatedState
                }.flatMap { eventEdgeConnectionManager.resume(transactionProvider.get(), it, resetConnection) }
            }
            .ignoreElement()
    }

    override fun sendMessage(
        message: MessageData,
        outboundSubject: String?,
        envelopeCategory: String,
        sdkGenerated: Boolean
    ): Single<MessageEnqueueStatus> {
        // A message is rejected without network work when the manager is suspended or outbound is
        // not explicitly enabled in the cached configuration. The reason text tells the two cases
        // apart, and the acknowledgement id matches the returned message id.
        return if (suspended || configurationProvider.cachedConfiguration?.services?.eventEdge?.envelope?.outboundEnabled != true) {
            val messageId = UUID.randomUUID().toString()
            Single.just(
                MessageEnqueueStatus(
                    ReceivedAcknowledgement(messageId, ReceivedStatus.sdkUndeliverable, if (suspended) "EventEdge suspended" else "outbound disabled"),
                    messageId
                )
            )
        } else {
            val transaction = transactionProvider.get()
            // The access token and the session are fetched in parallel for the same transaction.
            Singles.zip(
                accessTokenProvider.getAccessToken(transaction),
                sessionInfoProvider.get().getSession(transaction, false)
            ).flatMap { (accessToken, sessionInfo) ->
                val sessionId = sessionInfoUpdater.getSessionId(accessToken) ?: sessionInfo.sessionId
                val messageId = UUID.randomUUID().toString()
                val envelope = MessageEnvelope(
                    data = message,
                    id = messageId,
                    type = message.urn,
                    schemaUrl = message.schemaUrl,
                    source = configurationProvider.bootstrapConfiguration.socketSource(),
                    time = DateTime.now(),
                    subject = outboundSubject
                        ?.let { "sessionId={sdkSessionIdSubject}{profileIdSubject},$it" }
                        ?: "sessionId={sdkSessionIdSubject}{profileIdSubject}"
                )
                // An unknown category falls back to "misc". For example, "foo" is sent as "misc"
                // unless a category named "foo" is in the cached combinedEnvelopes.
                val envelopeCategoryName = if (configurationProvider.cachedConfiguration?.services?.eventEdge?.envelope?.combinedEnvelopes?.any { it.name == envelopeCategory } == true) {
                    envelopeCategory
                } else {
                    "misc"
                }
                val queueReadyMessage = QueueReadyMessage(envelope, sessionId, envelopeCategoryName, sdkGenerated)
                eventEdgeConnectionManager.sendMessage(transactionProvider.get(), queueReadyMessage).doOnSuccess {
                    // A session reference is counted only when the send returned no
                    // acknowledgement.
                    if (it.acknowledgement == null) {
                        sessionReferenceTable.addOrIncrement(sessionId, accessToken)
                    }
                }
            }
        }
    }

    /**
     * The flag is set before the connection is suspended, so new sendMessage calls are rejected at
     * once.
     */
    override fun suspend(): Single<ConnectionClosedState> {
        suspended = true
        return eventEdgeConnectionManager.suspend()
            .flatMap {
                // The filtered envelopes are saved first and the session table is finalized
                // second. The same closed state from the connection manager is then returned to
                // the caller.
                persistToStorage(it)
                    .andThen(
                        rxCompletable {
                            sessionReferenceTable.finalizeTable()
                        }
                    )
                    .toSingle { it }
            }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun updateCategoryConfigs(): Single<EventEdgeConfiguration> {
        val configs = mutableListOf<EnvelopeCategoryConfiguration>()
        return configurationProvider.getConfiguration(
            transactionProvider.get()
        ).map { it.services.eventEdge }
            .flatMap { eventEdgeConfig ->
                Single.fromCallable {
                    val defaultCategory = EnvelopeCategoryConfiguration("misc", eventEdgeConfig.envelope.bufferDefaults, false)
                    // Null categories contribute nothing, so "misc" can end up as the only entry.
                    configs.addAll(eventEdgeConfig.envelope.categories?.values ?: listOf())
                    configs.add(defaultCategory)
                    configurationProvider.bootstrapConfiguration.eventEdgeClientSettings
                    eventEdgeConfig.envelope.combinedEnvelopes = configs
                    eventEdgeConfig
                }
            }
    }
}
