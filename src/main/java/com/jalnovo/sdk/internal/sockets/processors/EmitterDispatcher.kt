package com.jalnovo.sdk.internal.sockets.processors

import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.internal.events.MessageEmitter

/** Hands each received envelope to the emitter of its type. */
internal interface EmitterDispatcher {
    fun dispatch(message: MessageEnvelope)

    fun getOrCreateEmitter(urn: String): MessageEmitter
}
