/*
 * Converts event-edge payloads into the matching public events-SDK types, field by field, with no
 * filtering or enrichment. The translators are used when incoming edge events are re-published,
 * one payload per edge callback.
 */
package com.jalnovo.sdk.internal.events

import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.events.ConnectionType

object EventsSdkTranslator {
    /**
     * Keeps the order and count of the incoming acknowledgements, so an empty list yields an empty
     * public list.
     */
    fun translateAcknowledgementsAvailable(acknowledgementsAvailable: com.jalnovo.sdk.eventedge.AcknowledgementsAvailable): com.jalnovo.sdk.events.AcknowledgementsAvailable {
        val acks = acknowledgementsAvailable.acknowledgements.map {
            translateAck(it)
        }
        return com.jalnovo.sdk.events.AcknowledgementsAvailable(acks)
    }

    private fun translateAck(ack: com.jalnovo.sdk.eventedge.messages.controlframes.ReceivedAcknowledgement): com.jalnovo.sdk.events.messages.controlFrames.ReceivedAcknowledgement {
        // The status is matched by enum constant name, so valueOf throws IllegalArgumentException
        // if the public ReceivedStatus lacks a constant of the same name.
        return com.jalnovo.sdk.events.messages.controlFrames.ReceivedAcknowledgement(
            ack.eventId,
            com.jalnovo.sdk.events.messages.controlFrames.ReceivedStatus.valueOf(ack.status.name),
            ack.details,
            ack.retriesExhausted
        )
    }

    /**
     * The when has no else branch, so adding a constant to the edge ConnectionType stops this from
     * compiling until it is mapped.
     */
    fun translateConnectionType(connectionType: com.jalnovo.sdk.eventedge.ConnectionType): ConnectionType {
        return when (connectionType) {
            com.jalnovo.sdk.eventedge.ConnectionType.http -> ConnectionType.http
            com.jalnovo.sdk.eventedge.ConnectionType.webSockets -> ConnectionType.webSockets
            com.jalnovo.sdk.eventedge.ConnectionType.none -> ConnectionType.none
        }
    }

    /**
     * Copies the nine fields positionally, so the constructor parameter order of the public
     * MessageEnvelope must match this sequence.
     */
    fun translateMessageEnvelopes(messages: List<MessageEnvelope>): List<com.jalnovo.sdk.events.MessageEnvelope> =
        messages.map {
            com.jalnovo.sdk.events.MessageEnvelope(
                it.source,
                it.time,
                it.id,
                it.type,
                it.schemaUrl,
                it.data,
                it.dataContentType,
                it.dataContentEncoding,
                it.subject
            )
        }
}
