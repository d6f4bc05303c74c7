/*
 * Declares the socket side of the event edge: a connection is started with a transaction, a closed
 * state and an encrypt flag, queue-ready messages are sent for an enqueue status, and received
 * envelopes reach listeners through an emitter per urn and type. suspend and flushMessageBuffers
 * both yield a ConnectionClosedState, the same type that restoreState and start take in.
 */
package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.eventedge.MessageEnqueueStatus
import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.eventedge.QueueReadyMessage
import com.jalnovo.sdk.internal.eventedge.AcknowledgementsFinalized
import com.jalnovo.sdk.internal.eventedge.ConnectionClosedState
import com.jalnovo.sdk.internal.events.RawEmitter
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.session.EventEmitter
import com.jalnovo.sdk.sockets.SocketConnectionState
import io.reactivex.Completable
import io.reactivex.Single
import java.lang.reflect.Type

/** The event edge over a socket: sends messages, waits for their acknowledgements, emits what arrives. */
interface SocketManager {
    val onConnectionStateChanged: EventEmitter<SocketConnectionState>
    val onAcknowledgementsFinalized: RawEmitter<AcknowledgementsFinalized>

    fun onClosedUnexpectedly(): RawEmitter<ConnectionClosedState>

    fun onMessageReceived(urn: String, type: Type): EventEmitter<MessageEnvelope>

    fun flushMessageBuffers(): ConnectionClosedState

    fun restoreState(connectionClosedState: ConnectionClosedState)

    fun start(transaction: ServiceTransaction, connectionClosedState: ConnectionClosedState, encrypt: Boolean): Completable

    fun sendMessage(queueReadyMessage: QueueReadyMessage): Single<MessageEnqueueStatus>

    /**
     * Gives the closed state as a Single, while flushMessageBuffers returns it directly.
     */
    fun suspend(): Single<ConnectionClosedState>
}
