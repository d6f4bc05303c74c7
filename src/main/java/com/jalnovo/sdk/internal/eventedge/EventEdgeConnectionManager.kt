/*
 * Declares the edge transport: messages go out through sendMessage; incoming envelopes, finalized
 * acknowledgements and transport switches come back on the three emitters; and suspend yields the
 * ConnectionClosedState type that resume takes.
 */
package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.eventedge.ConnectionType
import com.jalnovo.sdk.eventedge.MessageEnqueueStatus
import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.eventedge.QueueReadyMessage
import com.jalnovo.sdk.internal.events.RawEmitter
import com.jalnovo.sdk.internal.service.ServiceTransaction
import io.reactivex.Single

/** Chooses the transport of the event edge, the socket or HTTP, and falls back from one to the other. */
interface EventEdgeConnectionManager {
    /**
     * The current transport; each change is also emitted on onConnectionTypeChanged.
     */
    val connectionType: ConnectionType
    val onEventsAvailable: RawEmitter<List<MessageEnvelope>>
    val onAcknowledgementsFinalized: RawEmitter<AcknowledgementsFinalized>
    val onConnectionTypeChanged: RawEmitter<ConnectionType>

    fun resume(transaction: ServiceTransaction, connectionClosedState: ConnectionClosedState, resetConnection: Boolean): Single<Boolean>

    /**
     * clientSubject defaults to null, and the Single emits the enqueue status of the message.
     */
    fun sendMessage(transaction: ServiceTransaction, queueReadyMessage: QueueReadyMessage, clientSubject: String? = null): Single<MessageEnqueueStatus>

    fun suspend(): Single<ConnectionClosedState>
}
