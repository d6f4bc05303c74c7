package com.jalnovo.sdk.eventedge

import com.jalnovo.sdk.events.messages.MessageData
import com.jalnovo.sdk.session.EventEmitter
import io.reactivex.Single

interface EventEdgeApi {

    /**
     * Incoming events emitter
     */
    val onEventsAvailable: EventEmitter<List<MessageEnvelope>>

    /**
     * Incoming acknowledgment emitter
     */
    val onAcknowledgementAvailable: EventEmitter<AcknowledgementsAvailable>

    /**
     * Current transport; none is an ordinary value here rather than null.
     */
    val connectionType: ConnectionType

    val onConnectionTypeChanged: EventEmitter<ConnectionType>

    /**
     * Sends event using DSS Transport protocol
     * @param messageData data, required
     * @param envelopeCategory category the message belongs to
     * @param clientSubject subject of the message, may be null
     */
    fun sendMessage(messageData: MessageData, envelopeCategory: String, clientSubject: String?): Single<MessageEnqueueStatus>
}
