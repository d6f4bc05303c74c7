/*
 * Chooses and runs the transport for event-edge messages: a WebSocket through socketManager, or
 * HTTP polling through httpEnvelopeManager as a fallback. resume registers message receivers,
 * loads configuration, then starts either the socket or polling. suspend unregisters the receivers
 * and returns the closed state of whichever transport was in use. The shared flags useSockets and
 * fallbackTriggered decide where restoreState and sendMessage go, and they switch the manager to
 * HTTP when the socket closes unexpectedly or fails to start. Envelopes, finalized
 * acknowledgements and connection-type changes from both transports are re-emitted on this class's
 * own emitters.
 */
package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.eventedge.ConnectionType
import com.jalnovo.sdk.eventedge.EventEdgeFilter
import com.jalnovo.sdk.eventedge.FilterMode
import com.jalnovo.sdk.eventedge.MessageEnqueueStatus
import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.eventedge.QueueReadyMessage
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.eventedge.messages.events.socket.SubscribeMessage
import com.jalnovo.sdk.internal.eventedge.messages.events.socket.UnsubscribeMessage
import com.jalnovo.sdk.internal.events.RawEmitter
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.sockets.EventSubjectUpdater
import com.jalnovo.sdk.internal.sockets.SocketManager
import com.jalnovo.sdk.internal.sockets.processors.InternalUrnTypeMappings
import com.jalnovo.sdk.internal.telemetry.dust.Dust
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.orchestration.common.Session
import com.jalnovo.sdk.service.ServiceException
import com.jalnovo.sdk.session.EventEmitter
import com.jalnovo.sdk.session.SessionInfoExtension
import com.jalnovo.sdk.sockets.SocketConnectionState
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import javax.inject.Provider

internal class DefaultEventEdgeConnectionManager(
    private val configurationProvider : ConfigurationProvider,
    private val socketManager : SocketManager,
    private val httpEnvelopeManager : HttpEnvelopeManager,
    private val eventFilterCache: EventEdgeFilterCache,
    private val transactionProvider : Provider<ServiceTransaction>,
    private val subjectUpdater: EventSubjectUpdater,
    private val sessionInfoProvider: Provider<SessionInfoExtension>,
    private val accessTokenProvider: AccessTokenProvider,
    private val internalUrnTypeMappings: InternalUrnTypeMappings
    ) : EventEdgeConnectionManager {

    /**
     * Stays false until the first connected state, so only later connected states (reconnects)
     * resend the cached filters.
     */
    private var initialSocketConnected = false
    /**
     * Set when switching to HTTP after a socket failure; it guards the unexpected-close handler so
     * that switch runs once.
     */
    private var fallbackTriggered = false
    /**
     * Null until resume loads configuration, then true unless the socket service is disabled.
     */
    private var useSocketsConfig : Boolean? = null
    /**
     * Socket emitters registered by setupSocketEmitters, kept so terminateMessageReceivers can
     * detach messageHandler from each one.
     */
    private val emitters : MutableList<EventEmitter<MessageEnvelope>> = ArrayList()

    override var connectionType: ConnectionType = ConnectionType.none
        private set

    /**
     * Read by startHttpPolling and overwritten by resume from configuration; when false, a
     * fallback completes without polling and the connection type stays none.
     */
    var allowHttpFallback = true
    /**
     * Evaluated during construction while useSocketsConfig is still null, so it starts as true.
     */
    var useSockets = initialSocketUsage()

    override val onEventsAvailable = RawEmitter<List<MessageEnvelope>>()
    override val onAcknowledgementsFinalized = RawEmitter<AcknowledgementsFinalized>()
    override val onConnectionTypeChanged: RawEmitter<ConnectionType> = RawEmitter()

    /**
     * Socket messages arrive one at a time and are wrapped in a one-element list to match the
     * batches from HTTP.
     */
    val messageHandler = { message: MessageEnvelope ->
        onEventsAvailable.emit(listOf(message))
    }

    /**
     * Empty polling results are dropped, so listeners only receive non-empty batches.
     */
    private val httpResultHandler = { results : ResultAvailable ->
        if (results.events.isNotEmpty())
            onEventsAvailable.emit(results.events)
    }

    /**
     * Returns true whenever configuration has not been loaded yet.
     */
    private fun initialSocketUsage() : Boolean {
        configurationProvider.bootstrapConfiguration.eventEdgeClientSettings
        return useSocketsConfig ?: true
    }

    init {
        // Only connected is acted on: the first connection is just recorded, and every later one
        // resends the cached filters over the new socket.
        socketManager.onConnectionStateChanged.addEventHandler { state ->
            when (state) {
                SocketConnectionState.closed -> { }
                SocketConnectionState.failed -> { }
                SocketConnectionState.connecting -> { }
                SocketConnectionState.connected -> {
                    if (initialSocketConnected) {
                        resendSocketSubscriptions()
                    } else {
                        initialSocketConnected = true
                    }
                }
                SocketConnectionState.disconnected -> { }
                SocketConnectionState.disabled -> { }
            }
        }

        // useSockets is cleared before restoreState, so the closed socket's state is handed to
        // httpEnvelopeManager rather than back to the socket.
        socketManager.onClosedUnexpectedly().addEventHandler { state ->
            setConnectionType(ConnectionType.none)
            // The fallback to HTTP runs at most once. Only resume with resetConnection, or a
            // fallback whose polling fails to start, clears fallbackTriggered and allows it again.
            if (!fallbackTriggered) {
                fallbackTriggered = true
                useSockets = false
                restoreState(state)

                val transaction = transactionProvider.get()
                transaction.edgeLogTransaction.init(Dust.Events.INITIALIZE_HTTP_FALLBACK, null)
                transaction.edgeLogTransaction.logEdgeEvent()

                // A failure to start polling is consumed here and not reported any further.
                startHttpPolling().subscribe({ }, {
                    setConnectionType(ConnectionType.none)
                    fallbackTriggered = false
                })
            }
        }

        // Acknowledgements from both transports are forwarded, whichever one is active.
        socketManager.onAcknowledgementsFinalized.addEventHandler(::handleFinalizedAcks)
        httpEnvelopeManager.onAcknowledgementsFinalized.addEventHandler(::handleFinalizedAcks)
    }

    private fun handleFinalizedAcks(acknowledgementsFinalized: AcknowledgementsFinalized) {
        onAcknowledgementsFinalized.emit(acknowledgementsFinalized)
    }

    private fun setConnectionType(value: ConnectionType) {
        connectionType = value
        // Emits on every call, even when the value does not change.
        onConnectionTypeChanged.emit(connectionType)
    }

    /**
     * Sends every cached filter in order under one transaction, each send starting after the
     * previous one completes; errors are dropped, and nothing is sent while on HTTP.
     */
    private fun resendSocketSubscriptions() {
        if (useSockets) {
            if(eventFilterCache.getFilters().isNotEmpty()) {
                val subscriptionCache = eventFilterCache.getFilters()
                val transaction = transactionProvider.get()
                Completable
                    .concat(subscriptionCache.map { sendFilterMessage(transaction, it) })
                    .subscribe({ }, { })
            }
        }
    }

    private fun setupMessageReceivers(): Completable {
        // Deferred in fromAction, so registration happens only when resume subscribes;
        // terminateMessageReceivers, run by suspend, undoes it.
        return Completable.fromAction {
            val deserializationTypes = internalUrnTypeMappings.internalTypesForDeserialization
            configurationProvider.bootstrapConfiguration.eventEdgeClientSettings
            val urnTypeMap = deserializationTypes + emptyMap<String, Type>()
            setupSocketEmitters(urnTypeMap)
            httpEnvelopeManager.onResultsAvailable.addEventHandler(httpResultHandler)
        }
    }

    private fun setupSocketEmitters(urnToTypeMap: Map<String, Type>) {
        //Create emitters for each urn type:
        for ((urnType, type) in urnToTypeMap) {
            // One emitter per URN type, each feeding messageHandler.
            val emitter = socketManager.onMessageReceived(urnType, type)
            emitters.add(emitter)
            emitter.addEventHandler(messageHandler)
        }
    }

    private fun terminateMessageReceivers(): Completable {
        return Completable.fromAction {
            // Removes exactly the handlers setupMessageReceivers added and empties the list, so
            // the next resume starts from nothing.
            emitters.forEach { it.removeEventHandler(messageHandler) }
            emitters.clear()
            httpEnvelopeManager.onResultsAvailable.removeEventHandler(httpResultHandler)
        }
    }

    /**
     * The type is set to http when this method is called, not when the returned Completable is
     * subscribed; the resume itself runs on the io scheduler.
     */
    private fun startHttpPolling(): Completable {
        if (allowHttpFallback) {
            setConnectionType(ConnectionType.http)
            return httpEnvelopeManager
                .resume()
                .subscribeOn(Schedulers.io())
        } else {
            return Completable.complete()
        }
    }

    /**
     * Runs when socketManager.start fails during resume and decides whether resume still completes
     * or switches to HTTP.
     */
    private fun handleResumeError(error: Throwable): Completable {
        setConnectionType(ConnectionType.none)
        // A socket that is not idle is not treated as a failure, so no fallback to HTTP happens.
        val exception = error as? ServiceException
        val foundError = exception?.errors?.firstOrNull { it.code == "websocket.not.idle" }
        if (foundError != null) {
            return Completable.complete()
        } else {
            // startHttpPolling() is evaluated as the argument of andThen, so connectionType
            // becomes http right after none, before the action clears useSockets and moves the
            // flushed socket buffers into HTTP.
            return Completable.fromAction {
                useSockets = false
                fallbackTriggered = true
                restoreState(socketManager.flushMessageBuffers())
            }.andThen(startHttpPolling())
        }
    }

    /**
     * Turns a cached filter into a subscribe or unsubscribe message and queues it through
     * sendMessage, which resolves the template subject through subjectUpdater.
     */
    private fun sendFilterMessage(transaction: ServiceTransaction, filter: EventEdgeFilter) : Completable {
        val message = when(filter.mode) {
            FilterMode.subscribe -> SubscribeMessage(filter.subject.toList(), filter.type)
            FilterMode.unsubscribe -> UnsubscribeMessage(filter.subject.toList(), filter.type)
        }

        val subject = "sessionId={sdkSessionIdSubject}{profileIdSubject}"

        val messageEnvelope = MessageEnvelope(
            data = message,
            type = message.urn,
            source = configurationProvider.bootstrapConfiguration.socketSource(),
            subject = subject)

        // Waits for both the access token and the session; only the session's id is used below.
        val single = Single.zip(
            accessTokenProvider.getAccessToken(transaction),
            sessionInfoProvider.get().getSession(transaction, false),
            { token: String, session: Session -> Pair(token, session) })

        return single
            .flatMapCompletable { (_, session) ->
                val message = QueueReadyMessage(messageEnvelope, session.sessionId, "misc", true)
                // The enqueue status is discarded, so only completion or an error reaches the
                // caller.
                sendMessage(transaction, message, null)
                    .ignoreElement()
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Hands a closed connection's state to whichever transport useSockets selects; the HTTP
     * restore is fire-and-forget and its errors are ignored.
     */
    fun restoreState(connectionClosedState: ConnectionClosedState) {
        if (useSockets) {
            socketManager.restoreState(connectionClosedState)
        } else {
            httpEnvelopeManager.restoreState(connectionClosedState).subscribe({ }, { })
        }
    }

    /**
     * Completes with true once the chosen transport has started. Errors from configuration or from
     * the HTTP resume reach the caller, while socket start errors go through handleResumeError.
     */
    override fun resume(
        transaction: ServiceTransaction,
        connectionClosedState: ConnectionClosedState,
        resetConnection: Boolean
    ): Single<Boolean> {
        return setupMessageReceivers()
            .andThen(configurationProvider.getConfiguration(transaction)
                .doOnSuccess {
                    // doOnSuccess runs before flatMapCompletable, so initialSocketUsage below sees
                    // this value. Example: socket.disabled false with resetConnection true gives
                    // useSocketsConfig true, useSockets true and a webSockets start; disabled true
                    // takes the HTTP path instead.
                    useSocketsConfig = !it.services.socket.disabled
                    allowHttpFallback = it.services.eventEdge.connection.connectionManagerExtras.httpFallbackEnabled
                }
                .map { it.services.eventEdge }
                .flatMapCompletable { currentConfig ->
                    if (resetConnection) {
                        useSockets = initialSocketUsage()
                        fallbackTriggered = false
                    }
                    // Without resetConnection, useSockets keeps its previous value, so a manager
                    // that fell back to HTTP stays on HTTP even when configuration enables
                    // sockets.
                    if (useSockets) {
                        setConnectionType(ConnectionType.webSockets)
                        configurationProvider.bootstrapConfiguration.eventEdgeClientSettings
                        socketManager.start(transaction, connectionClosedState, true)
                            .onErrorResumeNext { this.handleResumeError(it) }
                    } else {
                        // useSockets is false here, so this restores into httpEnvelopeManager.
                        restoreState(connectionClosedState)
                        startHttpPolling()
                    }
                })
            .toSingle<Boolean> { true }

    }

    override fun sendMessage(transaction: ServiceTransaction, queueReadyMessage: QueueReadyMessage, clientSubject: String?) : Single<MessageEnqueueStatus>{
        // Example: with no envelope subject and clientSubject "x", the subject becomes the session
        // template followed by ",x" before subjectUpdater resolves it.
        var subject = queueReadyMessage.envelope.subject
        subject = subject ?: "sessionId={sdkSessionIdSubject}{profileIdSubject}"
        if (clientSubject != null)
            subject = "$subject,$clientSubject"

        return accessTokenProvider.getAccessToken(transaction)
            .flatMap {
                subjectUpdater
                    .updateSubject(transaction, subject)
                    .map<QueueReadyMessage> {
                        // The envelope is changed in place, so the caller's QueueReadyMessage
                        // carries the resolved subject afterwards.
                        queueReadyMessage.envelope.subject = it
                        queueReadyMessage
                    }
                    .flatMap {
                        // useSockets is read only once the subject resolves, so a fallback that
                        // happens in between sends the message over HTTP.
                        if (useSockets) socketManager.sendMessage(it) else httpEnvelopeManager.sendMessage(it)
                    }
            }
    }

    /**
     * Clearing the filter cache leaves a later reconnect nothing to resend until new filters are
     * cached. Both transports are suspended together, and only the state of the one useSockets
     * selects is returned.
     */
    override fun suspend(): Single<ConnectionClosedState> {
        setConnectionType(ConnectionType.none)
        eventFilterCache.clear()
        return terminateMessageReceivers()
            .andThen(Single.zip(
                httpEnvelopeManager.suspend(),
                socketManager.suspend(),
                { http: ConnectionClosedState, socket: ConnectionClosedState -> Pair(http, socket) }).map { (http, socket) ->
                if (useSockets) socket else http
            })
    }
}
