/*
 * Keeps one OkHttp WebSocket to an edge event service open, authenticated and reporting its state,
 * and receives that socket's callbacks itself. connect asks DefaultSocketConnectionHelper to build
 * a socket; text and binary frames are decoded into MessageEnvelope values, dropped if their id
 * was already seen, then either drive the handshake (server challenge, authenticated,
 * unauthenticated, server-requested reconnect) or go to registered listeners. Every state change
 * goes through the state setter, which feeds stateSubject and onConnectionStateChanged;
 * sendMessage waits on stateSubject for active and queues the message if that takes over a second.
 * Failures and recoverable close codes go through reconnect, which waits per the retry policy and
 * calls connect again. Most callbacks are synchronized on this instance and ignore any socket
 * other than currentSocket.
 */
package com.jalnovo.sdk.internal.sockets

import android.annotation.SuppressLint

import androidx.annotation.VisibleForTesting

import com.jalvivik.core.logging.LogDispatcher
import com.jalvivik.core.logging.LogLevel
import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.configuration.RetryPolicy
import com.jalnovo.sdk.internal.configuration.SocketProtocol
import com.jalnovo.sdk.internal.configuration.SocketsServiceConfiguration
import com.jalnovo.sdk.internal.events.RawEmitter
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.session.InternalSessionStateProvider
import com.jalnovo.sdk.internal.sockets.handler.DefaultSocketConnectionHelper
import com.jalnovo.sdk.internal.telemetry.dust.Dust
import com.jalnovo.sdk.internal.token.AccessContextUpdater
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.service.InvalidStateException
import com.jalnovo.sdk.service.ServiceError
import com.jalnovo.sdk.sockets.ErrorData
import com.jalnovo.sdk.sockets.ReconnectData
import com.jalnovo.sdk.sockets.SocketConnectionState

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.inject.Provider

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

/**
 * Implements SocketClient and also acts as the WebSocketListener for every socket it opens, so
 * callbacks from old sockets still arrive here and are filtered by comparing against
 * currentSocket.
 */
internal class DefaultSocketClient(private val configurationProvider: ConfigurationProvider,
                          private val accessTokenProvider: AccessTokenProvider,
                          private val accessContextUpdater: AccessContextUpdater,
                          private val transactionProvider: Provider<ServiceTransaction>,
                          private val sessionStateProvider: InternalSessionStateProvider,
                          private val messageQueue: MessageQueue<String>,
                          private val edgeMessageValidator: EdgeMessageValidator,
                          private val messageCrypto: MessageCrypto,
                          private val socketConnectionHelper: DefaultSocketConnectionHelper) :
        WebSocketListener(), SocketClient {

    /**
     * The socket whose callbacks drive state. It is replaced in connect and set to null on
     * terminal failure, on normal close and on shutdown.
     */
    internal var currentSocket: WebSocket? = null
    /**
     * Created on the first configured connect with the configured deduplication size; while null,
     * handleIncomingMessage does no duplicate check.
     */
    internal var idStore: MessageIdStore? = null
    override var connectionJWT: String? = null
    /**
     * The socket replaced during a reconnect. It stays open until the new socket is authenticated
     * and is then closed with code 1000.
     */
    private var previousSocket: WebSocket? = null
    /**
     * Fetched once, on first use in connect, and reused for all later connection requests.
     */
    private val activeKey by lazy { messageCrypto.getActiveKey() }
    /**
     * Incremented before each delay in reconnect. It is reset by a successful auth send, by
     * resetRetries and by a non-recoverable close.
     */
    private var connectionRetryAttempts: Int = 0
    /**
     * Incremented only inside canRetryAuth, and reset when the current socket reports
     * authenticated.
     */
    private var authRetryAttempts: Int = 0
    private var socketSubProtocol: SocketProtocol? = null
    /**
     * Replays the latest state to new subscribers, so sendMessage sees an already active
     * connection at once.
     */
    private val stateSubject: BehaviorSubject<SocketsClientState> = BehaviorSubject.createDefault(SocketsClientState.idle)
    private var authChangeSubscription: Disposable? = null
    private var internalState: SocketsClientState = SocketsClientState.idle
    /**
     * Set from the encrypt argument on each connect. It decides whether outgoing text goes through
     * prepareSocketMessage and whether auth waits for a server challenge.
     */
    private var _secureConnection: Boolean = true
    override val secureConnection: Boolean get() = _secureConnection
    /**
     * Default policy until the first configuration is loaded in connect.
     */
    private var retryPolicy: RetryPolicy = RetryPolicy()
    private var lastTransaction: ServiceTransaction? = null
    /**
     * Before any connect, each read takes a new transaction from the provider; afterwards it is
     * the one passed to the latest connect.
     */
    val transaction: ServiceTransaction get() = lastTransaction ?: transactionProvider.get()

    override var state: SocketsClientState
        get() {
            return internalState
        }
        set(value) {
            internalState = value
            LogDispatcher.debug(transaction, this, "SocketsClientState", "state changed to $value")
            // While a server-requested reconnect is running, intermediate states reach
            // stateSubject but not public listeners. The flag is cleared just before the final
            // state, so that one is reported.
            if (!unreportedTransitionInProgress) {
                onConnectionStateChanged.emit(clientStateToConnectionState())
            }
            stateSubject.onNext(value)
        }

    private val listeners: MutableList<SocketClient.EdgeMessageListener> = mutableListOf()

    override val onConnectionStateChanged: RawEmitter<SocketConnectionState> = RawEmitter()

    override fun getConnectionState(): SocketConnectionState {
        return clientStateToConnectionState()
    }

    private var serverRegion: String? = null
    /**
     * Set when the server asks for a reconnect; cleared before each active or failed assignment
     * that ends the transition.
     */
    private var unreportedTransitionInProgress: Boolean = false

    /**
     * Only the code access-token.invalid is retryable, and the counter is post-incremented. With
     * retryMaxAttempts 3, calls see 0, 1 and 2 and return true; the fourth sees 3 and returns
     * false.
     */
    private fun canRetryAuth(msg: MessageEnvelope): Boolean {
        val err = msg.data as? ErrorData
        val code = err?.code
        return if (code == "access-token.invalid") authRetryAttempts++ < retryPolicy.retryMaxAttempts else false
    }

    private fun clientStateToConnectionState(): SocketConnectionState {
        return when (state) {
            SocketsClientState.active -> SocketConnectionState.connected
            SocketsClientState.disabled -> SocketConnectionState.disabled
            SocketsClientState.failed -> SocketConnectionState.failed
            SocketsClientState.transitioning -> SocketConnectionState.connecting
            SocketsClientState.idle -> SocketConnectionState.closed
        }
    }

    /**
     * removeAll drops an entry when the lambda returns true. That happens when the send succeeds,
     * or for secure connections when prepareSocketMessage returns null. Entries whose send fails,
     * including when currentSocket is null, stay queued for the next drain.
     */
    private fun drainMessageQueue() {
        messageQueue.removeAll {
            if (secureConnection) {
                synchronized(this) {
                    val msg = socketConnectionHelper.prepareSocketMessage(it, secureConnection)
                    if (msg != null) currentSocket?.send(msg) ?: false else true
                }
            } else currentSocket?.send(it) ?: false
        }
    }

    /**
     * Throws IllegalStateException when the server did not confirm a subprotocol.
     */
    private fun getSubProtocolHeader(response: Response): String {
        return response.headers["Sec-WebSocket-Protocol"] ?: error("Missing header Sec-WebSocket-Protocol")
    }

    /**
     * Shared by the text and binary overloads of onMessage. Any exception, including a non-UUID
     * id, is logged and the message is dropped.
     */
    private fun handleIncomingMessage(webSocket: WebSocket, msg: MessageEnvelope, transaction: ServiceTransaction) {
        LogDispatcher.debug(transaction, this, "onMessage", ": $msg")
        try {
            idStore?.let {
                UUID.fromString(msg.id).let { uid ->
                    if (it.checkAndAdd(uid)) {
                        LogDispatcher.debug(transaction,
                            this,
                            "onMessage",
                            "type ${(msg.type)} duplicate message: ${msg.id}")
                        return
                    }
                }
            }
            LogDispatcher.debug(transaction, this, "onMessage", "type ${(msg.type)} received: ${msg.id}")
            val err = msg.data as? ErrorData
            when (msg.type) {
                "urn:dss:event:edge:sdk:pairingServerChallenge" -> {
                    val message = socketConnectionHelper.composeAuthenticationMessage(transaction,
                                                                                      msg,
                                                                                      secureConnection)

                    message.flatMapCompletable { (payload, connectionJWT) ->
                        synchronized(this) {
                            this.connectionJWT = connectionJWT
                            val prepared = socketConnectionHelper.prepareSocketMessage(payload, secureConnection)
                            if (prepared == null || !webSocket.send(prepared)) {
                                Completable.error(InvalidStateException(transaction.id, listOf(ServiceError("websocket.send.failure"))))
                            } else {
                                Completable.complete()
                            }
                        }
                    }.subscribe({
                                    this.connectionRetryAttempts = 0
                                }) { e ->
                        LogDispatcher.debug(transaction, this, "onMessage", "Message: ${msg.type}")
                        LogDispatcher.error(transaction, e)
                        handleReconnection(webSocket)
                    }
                    listenForSessionStateChanges()
                }
                "urn:dss:transport:edge:event:authenticated"          -> {
                    // Only the current socket can finish the handshake. The old socket is closed
                    // now, and queued messages are sent before state becomes active, so they go
                    // out ahead of senders waiting on stateSubject.
                    if (webSocket == currentSocket) {
                        authRetryAttempts = 0
                        previousSocket?.close(1000, null)
                        previousSocket = null
                        drainMessageQueue()
                        unreportedTransitionInProgress = false
                        state = SocketsClientState.active
                    }
                }
                "urn:dss:transport:edge:event:unauthenticated"        -> {
                    // A retryable token error renews the access context and reconnects with a
                    // delay. Any other rejection closes the socket and marks the client failed.
                    if (canRetryAuth(msg)) {
                        if (webSocket == currentSocket) {
                            transaction.logDust(Dust.Events.ATEDGE_AUTH_FAIL,
                                                "urn:bamtech:dust:bamsdk:error:sdk",
                                                mapOf("code" to err?.code, "description" to err?.description),
                                                LogLevel.INFO)
                            retryAuth()
                        }
                    } else {
                        if (webSocket == currentSocket) {
                            transaction.logDust(Dust.Events.ATEDGE_AUTH_FAIL,
                                                "urn:bamtech:dust:bamsdk:error:sdk",
                                                mapOf("code" to err?.code, "description" to err?.description),
                                                LogLevel.INFO)
                            initiateSocketShutdown(webSocket)
                            unreportedTransitionInProgress = false
                            state = SocketsClientState.failed
                            currentSocket = null
                        }
                    }
                }
                "urn:dss:event:edge:sdk:reconnect"                    -> {
                    // The region is kept for the next composeConnectionSingle. reconnect(true)
                    // keeps currentSocket, so connect moves it to previousSocket and it stays open
                    // until the new socket is authenticated.
                    if (webSocket == currentSocket) {
                        val reconnectData = msg.data as? ReconnectData
                        serverRegion = reconnectData?.region
                        transaction.logDust(Dust.Events.ATEDGE_RECONNECTRECEIVED,
                                            "urn:bamtech:dust:bamsdk:event:sdk",
                                            mapOf("region" to serverRegion),
                                            LogLevel.INFO)
                        unreportedTransitionInProgress = true
                        reconnect(true)
                    }
                }
                else                                                  -> {
                    // Any other message type goes to every listener in the order they were added.
                    LogDispatcher.debug(transaction, this, "onMessage", "message sent to listeners: $msg")
                    listeners.forEach {
                        it.onMessage(msg)
                    }
                }
            }
        } catch (e: Throwable) {
            LogDispatcher.debug(transaction, this, "onMessage", "error processing message")
            LogDispatcher.error(transaction, e)
        }
        LogDispatcher.debug(transaction, this, "onMessage", "state: $state socket: ${currentSocket.hashCode()}")
    }

    /**
     * Closes the given socket with 1000, then retries while attempts remain. With retryMaxAttempts
     * 3 and three attempts already made, it fails instead.
     */
    private fun handleReconnection(webSocket: WebSocket) {
        initiateSocketShutdown(webSocket)
        if (connectionRetryAttempts < retryPolicy.retryMaxAttempts) {
            reconnect()
        } else {
            unreportedTransitionInProgress = false
            state = SocketsClientState.failed
            currentSocket = null
        }
    }

    private fun initiateSocketShutdown(webSocket: WebSocket,
                               code: Int = 1000) {
        webSocket.close(code, null)
    }

    /**
     * Only these three close codes lead to a reconnect; onClosing treats any other code as final.
     */
    private fun isClosingCodeRecoverable(code: Int): Boolean {
        return setOf(1008, 1011, 4000).contains(code)
    }

    /**
     * A missing response, as when no HTTP exchange happened, counts as recoverable, and so does
     * any 5xx. A 401, for example, returns false.
     */
    private fun isResponseRecoverable(response: Response?): Boolean {
        return response?.let {
            it.code in 500..599
        } ?: true
    }

    @VisibleForTesting
    internal fun listenForSessionStateChanges() {
        if (authChangeSubscription == null) {
            authChangeSubscription = sessionStateProvider.watchInternalSessionState().skip(1).subscribe {
                if (it.accessContext != null) {
                    onAccessContextUpdated()
                }
            }
        }
    }

    @Synchronized
    private fun onAccessContextUpdated() {
        if (state == SocketsClientState.active) {
            currentSocket?.let { initiateSocketShutdown(it) }
            reconnect()
        }
    }

    /**
     * The delay uses authRetryAttempts, already incremented by canRetryAuth, and getOrUpdate is
     * called with true. connect then proceeds without force because state is already
     * transitioning, not active or idle. Any error marks the client failed.
     */
    private fun retryAuth() {
        LogDispatcher.debug(transaction, this, "retryAuth")
        state = SocketsClientState.transitioning
        Completable.timer(retryPolicy.getDelay(authRetryAttempts), TimeUnit.SECONDS) // counted in canRetryAuth
            .andThen(accessContextUpdater.getOrUpdate(transaction, true))
            .flatMapCompletable {
                connect(transaction, false, secureConnection)
            }
            .subscribeOn(Schedulers.io())
            .subscribe({ }, {
                synchronized(this) {
                    unreportedTransitionInProgress = false
                    state = SocketsClientState.failed
                }
            })
    }

    override fun addListener(listener: SocketClient.EdgeMessageListener) {
        listeners.add(listener)
    }

    /**
     * Loads the socket configuration, then either marks the client disabled, does nothing, or
     * opens a new socket. Without force, an active or idle client is left as it is, so opening
     * from idle needs force true. A disabled client stays disabled unless forced.
     */
    @Synchronized
    override fun connect(transaction: ServiceTransaction,
                         force: Boolean,
                         encrypt: Boolean): Completable {

        _secureConnection = encrypt
        lastTransaction = transaction

        LogDispatcher.debug(transaction, this, "connect", "initiated")
        return configurationProvider
                .getServiceConfiguration<SocketsServiceConfiguration>(transaction) { it.socket }
                .flatMapCompletable { cfg ->
                    idStore = idStore ?: MessageIdStore(cfg.extras.messageDeduplicationStoreSize)
                    this.retryPolicy = cfg.extras.retryPolicy
                    if (cfg.disabled || (state == SocketsClientState.disabled && !force)) {
                        state = SocketsClientState.disabled
                        Completable.complete()
                    } else {
                        if ((state == SocketsClientState.active || state == SocketsClientState.idle) && !force) {
                            Completable.complete()
                        } else {
                            state = SocketsClientState.transitioning
                            socketConnectionHelper.composeConnectionSingle(transaction,
                                                                           serverRegion,
                                                                           activeKey,
                                                                           secureConnection)
                                    .flatMapCompletable { request ->
                                        Completable.fromAction {
                                            // After reconnect(false) currentSocket is already
                                            // null, so no previous socket is kept.
                                            previousSocket = currentSocket
                                            currentSocket = request.client.newWebSocket(request.builder().build(), this)
                                        }
                                    }
                        }
                    }
                }.doOnComplete {
                    LogDispatcher.debug(transaction, this, "connect", "completed")
                }.doOnError {
                    LogDispatcher.debug(transaction, this, "connect", "failed")
                }
    }

    /**
     * A normal close of the current socket returns to idle and forgets the negotiated subprotocol.
     */
    @Synchronized
    override fun onClosed(webSocket: WebSocket,
                          code: Int,
                          reason: String) {
        super.onClosed(webSocket, code, reason)
        LogDispatcher.debug(transaction, this, "onClosed", "onClosed")
        // don't bother if it's not current
        if (webSocket == currentSocket) {
            state = SocketsClientState.idle
            socketSubProtocol = null
        }
    }

    /**
     * Close codes 1008, 1011 and 4000 trigger a reconnect. Code 1000 ends in idle and any other
     * code in failed, with the retry counter reset and the socket dropped.
     */
    @Synchronized
    override fun onClosing(webSocket: WebSocket,
                           code: Int,
                           reason: String) {
        super.onClosing(webSocket, code, reason)
        //don't bother if it's not current
        if (webSocket == currentSocket) {
            LogDispatcher.debug(transaction,
                            this,
                            "onClosing",
                            "websocket closing $reason, code $code socket ${webSocket.hashCode()}")
            if (isClosingCodeRecoverable(code)) {
                reconnect()
            } else {
                unreportedTransitionInProgress = false
                state = if (code == 1000) SocketsClientState.idle else SocketsClientState.failed
                connectionRetryAttempts = 0
                currentSocket = null
            }
        }
    }

    /**
     * The current socket is retried while attempts remain and the response is recoverable;
     * otherwise the client fails and the socket is dropped.
     */
    @Synchronized
    override fun onFailure(webSocket: WebSocket,
                           t: Throwable,
                           response: Response?) {
        super.onFailure(webSocket, t, response)
        LogDispatcher.debug(transaction, this, "onFailure", "error: ${t::class.simpleName} socket: ${webSocket.hashCode()}")
        LogDispatcher.error(transaction, t)

        val returnValue = mapOf("code" to response?.code,
                                "error" to t::class.simpleName,
                                "message" to (t.message ?: ""),
                                "socket" to "socket: ${webSocket.hashCode()}")
        if (webSocket == currentSocket) {  // don't bother if it's not current
            if (connectionRetryAttempts < retryPolicy.retryMaxAttempts && isResponseRecoverable(response)) {
                reconnect()
            } else {
                unreportedTransitionInProgress = false
                state = SocketsClientState.failed
                currentSocket = null
            }
        }
    }

    /**
     * Parse errors are caught and logged here, so the listener thread never sees them.
     */
    @Synchronized
    override fun onMessage(webSocket: WebSocket,
                           text: String) {
        super.onMessage(webSocket, text)
        LogDispatcher.debug(transaction, this, "onMessage", ": $text")
        try {
            val msg = socketConnectionHelper.processIncomingMessage(transaction, text)
            handleIncomingMessage(webSocket, msg, transaction)
        } catch (e: Throwable) {
            LogDispatcher.debug(transaction, this, "onMessage", "error processing message")
            LogDispatcher.error(transaction, e)
        }
        LogDispatcher.debug(transaction, this, "onMessage", "state: $state socket: ${currentSocket.hashCode()}")
    }

    @Synchronized
    @Throws(InvalidStateException::class,
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class)
    /**
     * A null result from the helper ends handling silently. Unlike the text overload, errors from
     * processIncomingMessage are not caught here.
     */
    override fun onMessage(webSocket: WebSocket,
                           bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        LogDispatcher.debug(transaction, this, "onMessage", "onMessage - byte")
        val decryptedText = socketConnectionHelper.onMessage(bytes) ?: return
        val msg = socketConnectionHelper.processIncomingMessage(transaction, decryptedText)
        handleIncomingMessage(webSocket, msg, transaction)
    }

    /**
     * An unknown subprotocol closes the socket with 4003. Secure connections wait for the
     * challenge message. Plain ones send the auth payload unprepared at once and reset the retry
     * counter before the server confirms.
     */
    @SuppressLint("CheckResult")
    @Synchronized
    override fun onOpen(webSocket: WebSocket,
                        response: Response) {
        super.onOpen(webSocket, response)
        // don't bother if it's not current
        if (webSocket != currentSocket) {
            return
        }

        LogDispatcher.debug(transaction, this, "onOpen", "called")
        socketSubProtocol = SocketProtocol.forDefinition(getSubProtocolHeader(response))
        if (!SocketProtocol.values().contains(socketSubProtocol)) {
            initiateSocketShutdown(webSocket, 4003)
        } else {
            // secure connections authenticate once the server challenge arrives
            if (secureConnection) {
                return
            }
            val message = socketConnectionHelper.composeAuthenticationMessage(transaction, null, secureConnection)
            message.subscribe({ (payload, connectionJWT) ->
                                  this.connectionRetryAttempts = 0
                                  this.connectionJWT = connectionJWT
                                  LogDispatcher.debug(transaction, this, "onOpen", "sending auth")
                                  webSocket.send(payload)
                                  LogDispatcher.debug(transaction, this, "onOpen", "auth sent")
                                  listenForSessionStateChanges()
                              }) { e ->
                LogDispatcher.debug(transaction, this, "onOpen", "error")
                LogDispatcher.error(transaction, e)
                handleReconnection(webSocket)
            }
        }
    }

    @Synchronized
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun reconnect(preserveCurrentRef: Boolean = false) {
        LogDispatcher.debug(transaction, this, "reconnect")
        state = SocketsClientState.transitioning
        if (!preserveCurrentRef) currentSocket = null

        Completable
                .timer(retryPolicy.getDelay(++connectionRetryAttempts), TimeUnit.SECONDS)
                .andThen(accessTokenProvider.getAccessContext(transaction))
                .flatMapCompletable {
                    connect(transaction, false, secureConnection)
                }
                .subscribeOn(Schedulers.io())
                .subscribe({ }, {
                    synchronized(this) {
                        unreportedTransitionInProgress = false
                        state = SocketsClientState.failed
                    }
                })
    }

    /**
     * The counters are reset only when the returned Completable is subscribed, not when this
     * method is called.
     */
    override fun resetRetries(): Completable {
        return Completable.fromAction {
            connectionRetryAttempts = 0
            authRetryAttempts = 0
        }
    }

    @Synchronized
    override fun sendMessage(message: String): Completable {
        if (state == SocketsClientState.disabled) {
            return Completable.error(InvalidStateException(transaction.id, listOf(ServiceError("websocket.unavailable"))))
        }
        LogDispatcher.debug(transaction, this, "sendMessage", "Sending message: $message, socket state: $state")
        return stateSubject
                .filter { it == SocketsClientState.active }
                .take(1) // just take the first one
                .timeout(1, TimeUnit.SECONDS)
                .flatMapCompletable {
                    synchronized(this) {
                        val prepared = socketConnectionHelper.prepareSocketMessage(message, secureConnection)
                        // When the helper returns null, the unprepared text is sent.
                        val msgToTransmit: Any = prepared ?: message
                        when (msgToTransmit) {
                            is String     -> {
                                if (state == SocketsClientState.active && currentSocket?.send(
                                                msgToTransmit) == true) {
                                    Completable.complete()
                                } else {
                                    Completable.error(InvalidStateException(transaction.id,
                                                                            listOf(ServiceError("websocket.send.failure"))))
                                }
                            }
                            is ByteString -> {
                                if (state == SocketsClientState.active && currentSocket?.send(
                                                msgToTransmit) == true) {
                                    Completable.complete()
                                } else {
                                    Completable.error(InvalidStateException(transaction.id,
                                                                            listOf(ServiceError("websocket.send.failure"))))
                                }
                            }
                            else          -> throw InvalidStateException.create(UUID.randomUUID(),
                                                                                "websocket.send.failure",
                                                                                "Can only send String or ByteString")
                        }
                    }
                }
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.single())
                .onErrorResumeNext {
                    if (it is TimeoutException) {
                        Completable.fromAction {
                            LogDispatcher.debug(transaction, this, "sendMessage", "Queueing message: $message")
                            // Queued text is stored unprepared; drainMessageQueue prepares it at
                            // send time for secure connections.
                            messageQueue.offerWithLimit(message) {} // Noop
                        }
                    } else {
                        Completable.error(it)
                    }
                }
    }

    /**
     * State becomes idle first, and currentSocket is cleared before the close, so the resulting
     * onClosing and onClosed for that socket are ignored.
     */
    override fun shutdown() {
        synchronized(this) {
            unreportedTransitionInProgress = false
            state = SocketsClientState.idle
            currentSocket?.let {
                currentSocket = null
                initiateSocketShutdown(it)
            }
        }
    }
}
