/*
 * Implements EventEdgeApi by forwarding to the injected EventEdgeManager. The three emitters are
 * read from the manager once, at construction. connectionType is fetched from the manager on each
 * access, and sendMessage passes the call straight through.
 */
package com.jalnovo.sdk.eventedge

import com.jalnovo.sdk.events.messages.MessageData
import com.jalnovo.sdk.internal.eventedge.EventEdgeManager
import com.jalnovo.sdk.session.EventEmitter
import io.reactivex.Single
import com.jalnovo.sdk.internal.service.ServiceTransaction
import javax.inject.Provider
import javax.inject.Inject

/**
 * EventEdgeApi methods definition.
 */
internal class DefaultEventEdgeApi @Inject internal constructor(
    private val manager: EventEdgeManager,
    private val transactionProvider: Provider<ServiceTransaction>
) : EventEdgeApi {
    override val onEventsAvailable: EventEmitter<List<MessageEnvelope>> = this.manager.onEventsAvailable

    override val onAcknowledgementAvailable: EventEmitter<AcknowledgementsAvailable> =
        this.manager.onExternalAcknowledgementAvailable

    override val connectionType: ConnectionType get() = this.manager.connectionType

    override val onConnectionTypeChanged: EventEmitter<ConnectionType> = this.manager.onConnectionTypeChanged

    override fun sendMessage(messageData: MessageData, envelopeCategory: String, clientSubject: String?): Single<MessageEnqueueStatus> {
        // The manager takes clientSubject before envelopeCategory, so the arguments are reordered
        // here, and the trailing false is fixed for every call made through this API.
        return this.manager.sendMessage(messageData, clientSubject, envelopeCategory, false)
    }
}
