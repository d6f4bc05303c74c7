/*
 * Runs the event-edge websocket for the SDK: it sends envelopes, holds them until the server sends
 * a delivery receipt, and hands unfinished envelopes back as a ConnectionClosedState when the link
 * fails or is suspended. start loads configuration, sizes the two MessageQueues, seeds the unsent
 * buffer from an earlier closed state and connects. The connected handler in init authenticates
 * stale sessions and drains the unsent buffer through sendMessage. sendMessage moves each sent
 * envelope into ackWaitingList, and onMessage later matches the server's receipts against it by
 * event id. The three queues and lastEventTimestamp are shared by all of these paths.
 */
package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.eventedge.MessageEnqueueStatus
import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.eventedge.QueueReadyMessage
import com.jalnovo.sdk.eventedge.messages.controlframes.ReceivedAcknowledgement
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.eventedge.AcknowledgementsFinalized
import com.jalnovo.sdk.internal.eventedge.ConnectionClosedState
import com.jalnovo.sdk.internal.eventedge.EnvelopeStatus
import com.jalnovo.sdk.internal.eventedge.EnvelopeStatusTransformer
import com.jalnovo.sdk.internal.eventedge.EventEdgeFilterCache
import com.jalnovo.sdk.internal.eventedge.SessionReferenceTable
import com.jalnovo.sdk.internal.eventedge.messages.controlframes.ReceivedStatus
import com.jalnovo.sdk.internal.events.RawEmitter
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.sockets.processors.EmitterDispatcher
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.service.InvalidStateException
import com.jalnovo.sdk.service.ServiceError
import com.jalnovo.sdk.session.EventEmitter
import com.jalnovo.sdk.sockets.SocketConnectionState
import io.reactivex.Completable
import io.reactivex.Single
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Provider
import org.joda.time.DateTime
import javax.inject.Inject

/**
 * Acts both as the SocketManager used by callers and as the client's EdgeMessageListener, so
 * incoming envelopes reach onMessage once init has registered it.
 */
internal class DefaultSocketManager @Inject
constructor(
        private val client: SocketClient,
        private val transactionProvider: Provider<*>,
        private val configurationProvider: ConfigurationProvider,
        private val subjectUpdater: EventSubjectUpdater,
        private val eventFilterCache: EventEdgeFilterCache,
        private val sessionReferenceTable: SessionReferenceTable,
        private val dispatcher: EmitterDispatcher,
        private val authComposer: AuthenticationMessageComposer,
        val statusTransformer: EnvelopeStatusTransformer,
        private val accessTokenProvider: AccessTokenProvider,
        private val sessionInfoProvider: Provider<*>
) : SocketManager, SocketClient.EdgeMessageListener {

    // Set on every incoming envelope, receipts included, and copied into each
    // ConnectionClosedState; it stays null until the first message arrives.
    private var lastEventTimestamp: DateTime? = null
    // Filter subscription and session-authentication control envelopes; flushMessageBuffers leaves
    // these types out so they are never handed back for fallback delivery.
    private val nonFallbackUrns =
            listOf(
                    "urn:dss:transport:edge:event:filter:subscribe",
                    "urn:dss:transport:edge:event:filter:unsubscribe",
                    "urn:dss:event:edge:sdk:sessionAuthentication:v2"
            )

    // Emits fallback telemetry messages when the socket is stopped
    private val fallbackTelemetryEmitter = RawEmitter<List<MessageEnvelope>>()

    // Messages awaiting acknowledgement
    private val ackWaitingList = MessageQueue<QueueReadyMessage>()

    // Session/profile authentication messages sent on websocket connect, awaiting ack
    private val sessionAuthAckWaitingList = ConcurrentLinkedQueue<SessionAuthEvent>()

    // Enqueued messages yet to be sent over the socket
    private val unsentMessageBuffer = MessageQueue<QueueReadyMessage>()

    // Carries receipts once an envelope is settled: server receipts for caller envelopes go in
    // acknowledgements, and receipts for SDK-generated or unmatched envelopes, or for local drops,
    // go in sdkAcknowledgements.
    override val onAcknowledgementsFinalized = RawEmitter<AcknowledgementsFinalized>()

    // Fired with the flushed buffers when the connection fails or start fails, so listeners
    // receive the envelopes that were never confirmed.
    private val closedUnexpectedlyEmitter = RawEmitter<ConnectionClosedState>()

    val connectionState: SocketConnectionState
        get() = client.getConnectionState()

    init {

        client.addListener(this)
        client.onConnectionStateChanged.addEventHandler { newState ->
            when (newState) {
                SocketConnectionState.connected -> {

                    // Initiate authentication for sessions that are not fresh
                    val staleSessions = sessionReferenceTable.getAll().filter { !it.value.isFresh }
                    staleSessions.forEach { e ->
                        val messageData = authComposer.getSessionAuthenticationMessage(e.key, e.value)
                        val envelope = MessageEnvelope(
                                data = messageData,
                                type = messageData.urn,
                                schemaUrl = messageData.schemaUrl ?: "",
                                source = configurationProvider.bootstrapConfiguration.socketSource(),
                                subject = "sessionId={sdkSessionIdSubject}{profileIdSubject}"
                        )

                        // The envelope is serialized before the subject update because the updater
                        // works on the raw string. The auth entry is queued only after a
                        // successful update, so onMessage can match its receipt by envelope id.
                        // Errors are dropped by the empty subscribe.
                        val rawMessage = EdgeMoshi.serialize(envelope, MessageEnvelope::class.java)
                        (transactionProvider.get() as ServiceTransaction).let { transaction ->
                            subjectUpdater.updateSubject(transaction, rawMessage).flatMapCompletable { subjectUpdated ->
                                sessionAuthAckWaitingList.add(
                                        SessionAuthEvent(envelope.id, e.key)
                                )
                                client.sendMessage(subjectUpdated)
                            }.subscribe({ }, { })
                        }
                    }

                    // Sends envelopes that were buffered while the socket was not connected;
                    // sendMessage now sees the connected state and tracks each one in
                    // ackWaitingList. The buffer is cleared afterwards so the next connect does
                    // not send them again.
                    unsentMessageBuffer.forEach { m -> sendMessage(m).subscribe({}, {}) }
                    unsentMessageBuffer.clear()
                }
                SocketConnectionState.failed -> {
                    // On failure, both queues are emptied and their contents go to
                    // closedUnexpectedly listeners.
                    closedUnexpectedlyEmitter.emit(flushMessageBuffers())
                }
                else -> {}
            }
        }
    }

    override val onConnectionStateChanged: EventEmitter<SocketConnectionState>
        get() = client.onConnectionStateChanged

    // Envelopes awaiting an ack come before unsent ones, control URNs are filtered out, and the
    // result is grouped by envelopeCategory. For example, two awaiting ack and one unsent in the
    // same category give one map entry of three envelopes in that order. Both queues are then
    // cleared, so a second call returns an empty map.
    override fun flushMessageBuffers(): ConnectionClosedState {
        val allMessages =
                ackWaitingList
                        .filter { qrm -> !nonFallbackUrns.contains(qrm.envelope.type) }
                        .plus(unsentMessageBuffer.filter { qrm -> !nonFallbackUrns.contains(qrm.envelope.type) })
                        .groupBy { qrm -> qrm.envelopeCategory }
        ackWaitingList.clear()
        unsentMessageBuffer.clear()
        return ConnectionClosedState(allMessages, lastEventTimestamp)
    }

    override fun onMessage(message: MessageEnvelope) {
        lastEventTimestamp = DateTime.now()

        // Only delivery receipts are handled here; every other URN goes to the dispatcher, which
        // feeds the emitters handed out by onMessageReceived.
        if (message.type == "urn:dss:transport:edge:event:received") {
            // Delivery receipt
            val messageData = message.data as? ReceivedAcknowledgement
            // A receipt whose data is not a ReceivedAcknowledgement is ignored, and it leaves both
            // waiting lists unchanged.
            if (messageData != null) {
                val status = statusTransformer.evaluate(messageData)

                // One receipt may match a caller envelope, a session-auth envelope, both or
                // neither; each list is searched by the same eventId.
                val queuedMsg = ackWaitingList.firstOrNull { item -> item.envelope.id == messageData.eventId }
                val sessionAuthMsg = sessionAuthAckWaitingList.firstOrNull { item -> item.messageId == messageData.eventId }

                // If a session auth was rejected as malformed, drop its session reference
                if (messageData.status == ReceivedStatus.rejectedDataMalformed && sessionAuthMsg != null) {
                    sessionReferenceTable.remove(sessionAuthMsg.sessionId)
                }

                when (status) {
                    // On needsRetry the envelope is sent again and no acknowledgement is emitted;
                    // an unmatched receipt needing retry does nothing.
                    EnvelopeStatus.needsRetry -> {
                        // Retry, do not signal ack through
                        if (queuedMsg != null) {
                            sendMessage(queuedMsg).subscribe({}, {})
                        }
                    }
                    else -> {

                        // For any settled status, the matched envelope leaves the ack queue and
                        // its session reference is decremented or removed.
                        queuedMsg?.also {
                            // Delivery confirmed by server, no repeat needed
                            sessionReferenceTable.removeOrDecrement(it.sessionId)
                            ackWaitingList.remove(it)
                        }

                        // A receipt with no matching queued envelope, such as one for session
                        // authentication, is reported as an SDK acknowledgement.
                        val finalized =
                                if (queuedMsg != null && !queuedMsg.sdkGenerated) {
                                    AcknowledgementsFinalized(acknowledgements = listOf(messageData))
                                } else {
                                    AcknowledgementsFinalized(sdkAcknowledgements = listOf(messageData))
                                }
                        onAcknowledgementsFinalized.emit(finalized)
                    }
                }

                // The auth entry is removed for every status, so a session-auth envelope whose
                // receipt says needsRetry is not sent again.
                sessionAuthMsg?.also { sessionAuthAckWaitingList.remove(it) }
            }
        } else {
            dispatcher.dispatch(message)
        }
    }

    override fun onMessageReceived(urn: String, type: Type): EventEmitter<MessageEnvelope> {
        return dispatcher.getOrCreateEmitter(urn)
    }

    // Only envelopes whose session still has a token reference are resent, through sendMessage,
    // which buffers, sends or rejects them by connection state. Anything thrown while iterating is
    // swallowed, so later entries are then skipped.
    override fun restoreState(connectionClosedState: ConnectionClosedState) {
        try {
            for (entry in connectionClosedState.envelopes.entries) {
                for (message in entry.value) {
                    if (sessionReferenceTable.getReference(message.sessionId)?.token != null) {
                        sendMessage(message).subscribe()
                    }
                }
            }
        } catch (t: Throwable) {
        }
    }

    // Raw strings go straight to the client, with no subject update and no ack tracking.
    fun sendMessage(message: String): Completable {
        return client.sendMessage(message)
    }

    public override fun start(
            transaction: ServiceTransaction,
            connectionClosedState: ConnectionClosedState,
            encrypt: Boolean
    ): Completable {

        // The ack buffer grows only when the socket extras define unacknowledgedEventBuffer. The
        // unsent buffer grows by maxQueueSize and then receives the previous closed state's
        // envelopes, so they drain when the connected handler runs.
        return configurationProvider.getConfiguration(transaction).flatMapCompletable { config ->
            when (val bufferParameters = config.services.socket.extras.unacknowledgedEventBuffer) {
                null -> {
                }
                else -> {
                    ackWaitingList.increaseSize(bufferParameters.maxSize)
                }
            }
            unsentMessageBuffer.increaseSize(config.services.eventEdge.edgeManagerExtras.maxQueueSize)
            for (entry in connectionClosedState.envelopes.entries) {
                unsentMessageBuffer.addAll(entry.value)
            }

            // An active or transitioning client gives a websocket.not.idle error; the buffers
            // above have already been resized and seeded by then.
            when (client.state) {
                SocketsClientState.active, SocketsClientState.transitioning -> {
                    Completable.error(
                            InvalidStateException(
                                    transactionId = transaction.id,
                                    errors = listOf(
                                        ServiceError(
                                            code = "websocket.not.idle"
                                        )
                                    )
                            ))
                }
                else -> {
                    // Retries are reset before connecting. On a connect error the client is shut
                    // down, the buffers are flushed to closedUnexpectedly listeners and the
                    // transaction error is recorded, and the error still reaches the subscriber.
                    client.resetRetries()
                            .andThen(client.connect(transaction, encrypt = encrypt))
                            .doOnError {
                                client.shutdown()
                                closedUnexpectedlyEmitter.emit(this.flushMessageBuffers())
                                transaction.error(
                                        this,
                                        "start",
                                        "failed"
                                )
                            }
                }
            }
        }
    }

    // Drops SDK-generated envelopes from the ack queue, emits fallbackMessages to
    // fallbackTelemetryEmitter and shuts the client down; caller envelopes stay in ackWaitingList.
    fun stop(): Completable {
        return Completable.fromCallable {
            var fallbackMessages = ArrayList<MessageEnvelope>();
            // Remove SDK-generated messages from the awaiting-ack queue
            ackWaitingList.removeAll { msg ->
                msg.sdkGenerated
            }
            fallbackTelemetryEmitter.emit(fallbackMessages)
            client.shutdown()
        }
    }

    override fun suspend(): Single<ConnectionClosedState> {
        // The buffers are flushed before stop, so the returned state holds every pending envelope;
        // stop then finds the ack queue already empty.
        return Single.fromCallable { flushMessageBuffers() }.flatMap { state -> stop().toSingleDefault(state) }
    }

    override fun onClosedUnexpectedly(): RawEmitter<ConnectionClosedState> {
        return closedUnexpectedlyEmitter
    }

    // The result depends on connection state: when connected it sends and tracks the envelope;
    // when closed or disabled it reports the envelope undeliverable at once; in any other state it
    // buffers the envelope for the next connect.
    override fun sendMessage(queueReadyMessage: QueueReadyMessage): Single<MessageEnqueueStatus> {

        return when (connectionState) {
            SocketConnectionState.connected -> {
                // The subject placeholders are filled in first and written back onto the envelope,
                // with an empty result stored as null, before serializing and sending.
                subjectUpdater.updateSubject(
                    transactionProvider.get() as ServiceTransaction,
                    queueReadyMessage.envelope.subject ?: ""
                ).flatMapCompletable { subjectUpdated ->
                    queueReadyMessage.envelope.subject = subjectUpdated.ifEmpty { null }
                    sendMessage(
                        EdgeMoshi.serialize(
                            queueReadyMessage.envelope,
                            MessageEnvelope::class.java
                        )
                    )
                }.doOnComplete {
                    // An envelope is tracked only after the send completes. If the bounded queue
                    // pushes another envelope out, that one's session reference is released and
                    // listeners get an sdkDequeued acknowledgement for it.
                    ackWaitingList.offerWithLimit(queueReadyMessage) { dropped: QueueReadyMessage? ->
                        dropped?.let {
                            // Inform emitter
                            sessionReferenceTable.removeOrDecrement(it.sessionId)
                            onAcknowledgementsFinalized.emit(
                                    AcknowledgementsFinalized(
                                            sdkAcknowledgements = listOf(
                                                    ReceivedAcknowledgement(
                                                            it.envelope.id,
                                                            ReceivedStatus.sdkDequeued
                                                    )
                                            )
                                    )
                            )
                        }
                    }
                }.toSingle {
                    // Success carries a null acknowledgement because the real one arrives later
                    // through onAcknowledgementsFinalized. Any failure in the subject update,
                    // serialization or send becomes an SDK-generated sdkDequeued status carrying
                    // the error message, and the envelope is not tracked.
                    MessageEnqueueStatus(
                            acknowledgement = null,
                            eventId = queueReadyMessage.envelope.id
                    )
                }
                        .onErrorReturn { error: Throwable  ->
                            // Serialization, subject update, or send error
                            MessageEnqueueStatus(
                                    acknowledgement = ReceivedAcknowledgement(
                                            eventId = queueReadyMessage.envelope.id,
                                            status = ReceivedStatus.sdkDequeued,
                                            details = error.message,
                                            sdkGenerated = true
                                    ),
                                    eventId = queueReadyMessage.envelope.id
                            )
                        }

            }
            // Nothing is buffered here; the session reference is released right away because no
            // receipt will ever come.
            SocketConnectionState.closed, SocketConnectionState.disabled -> {
                Single.fromCallable {
                    sessionReferenceTable.removeOrDecrement(queueReadyMessage.sessionId)
                    MessageEnqueueStatus(
                            ReceivedAcknowledgement(
                                    queueReadyMessage.envelope.id,
                                    status = ReceivedStatus.sdkUndeliverable,
                                    details = "Socket connection is closed or disabled",
                                    sdkGenerated = true
                            ),
                            queueReadyMessage.envelope.id
                    )
                }
            }
            else -> {
                // Envelopes sent while connecting or in another transient state wait in the unsent
                // buffer and return a status with no acknowledgement.
                Single.fromCallable {
                    unsentMessageBuffer.add(queueReadyMessage)
                    MessageEnqueueStatus(null, queueReadyMessage.envelope.id)
                }
            }
        }
    }

    // Pairs an auth envelope's id with its session id so that a malformed-rejection receipt can
    // remove the right session reference.
    data class SessionAuthEvent(
            val messageId: String,
            val sessionId: String
    )
}
