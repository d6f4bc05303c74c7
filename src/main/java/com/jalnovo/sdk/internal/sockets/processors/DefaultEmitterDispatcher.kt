package com.jalnovo.sdk.internal.sockets.processors

import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.internal.events.MessageEmitter
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/*
DefaultEmitterDispatcher creates one MessageEmitter per urn and dispatches
each message to the emitter registered for its type.
 */
internal class DefaultEmitterDispatcher @Inject constructor() : EmitterDispatcher {

    private val emitters = ConcurrentHashMap<String, MessageEmitter>()

    override fun dispatch(message: MessageEnvelope) {
        // Messages with null data, or whose type has no emitter yet, are dropped.
        if (message.data != null) {
            emitters[message.type]?.emit(message)
        }
    }

    /**
     * Synchronized so concurrent callers for one urn share one emitter.
     */
    @Synchronized
    override fun getOrCreateEmitter(urn: String): MessageEmitter {
        return emitters.getOrPut(urn) { MessageEmitter() }
    }
}
