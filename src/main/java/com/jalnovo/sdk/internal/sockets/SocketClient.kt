package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.internal.events.RawEmitter
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.sockets.SocketConnectionState
import io.reactivex.Completable

/** The socket to the event edge: connects, sends messages and hands the messages that arrive to its listeners. */
internal interface SocketClient {
    var connectionJWT: String?
    val secureConnection: Boolean
    val state: SocketsClientState
    val onConnectionStateChanged: RawEmitter<SocketConnectionState>

    fun getConnectionState(): SocketConnectionState

    fun addListener(listener: EdgeMessageListener)

    fun connect(transaction: ServiceTransaction, force: Boolean = true, encrypt: Boolean): Completable

    fun resetRetries(): Completable

    fun sendMessage(message: String): Completable

    fun shutdown()

    /** Receives the messages the socket does not handle itself. */
    interface EdgeMessageListener {
        fun onMessage(message: MessageEnvelope)
    }
}
