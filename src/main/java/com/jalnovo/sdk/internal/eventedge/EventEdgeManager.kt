/*
 * Declares the public edge: sendMessage takes raw MessageData with its category, receivers add
 * handlers to the emitters, and suspend yields a ConnectionClosedState while resume takes only a
 * reset flag.
 */
package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.eventedge.AcknowledgementsAvailable
import com.jalnovo.sdk.eventedge.ConnectionType
import com.jalnovo.sdk.eventedge.MessageEnqueueStatus
import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.events.messages.MessageData
import com.jalnovo.sdk.session.EventEmitter
import io.reactivex.Completable
import io.reactivex.Single

/** Sends messages to the event edge and hands on what it receives, over sockets or HTTP. */
interface EventEdgeManager {
    val onEventsAvailable: EventEmitter<List<MessageEnvelope>>
    val onExternalAcknowledgementAvailable: EventEmitter<AcknowledgementsAvailable>
    val connectionType: ConnectionType
    val onConnectionTypeChanged: EventEmitter<ConnectionType>

    fun sendMessage(
        message: MessageData,
        clientSubject: String?,
        envelopeCategory: String,
        sdkGenerated: Boolean
    ): Single<MessageEnqueueStatus>

    /**
     * Unlike EventEdgeConnectionManager.resume, this takes no transaction or closed state and
     * emits no Boolean.
     */
    fun resume(resetConnection: Boolean): Completable

    fun suspend(): Single<ConnectionClosedState>
}
