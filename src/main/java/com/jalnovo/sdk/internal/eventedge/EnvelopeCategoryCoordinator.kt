/*
 * Routes each message of one category to a per-session buffer made on first use, with both methods
 * holding the instance lock.
 */
package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.configuration.eventedge.EnvelopeCategoryConfiguration
import com.jalnovo.sdk.eventedge.QueueReadyMessage

/** Keeps one buffer a session for the envelope category [name]. */
internal class EnvelopeCategoryCoordinator(
    private val envelopeBufferFactory: EnvelopeBufferFactory,
    val name: String,
    private val configuration: EnvelopeCategoryConfiguration
) {
    private val buffers = mutableMapOf<String, EnvelopeBuffer>()

    @Synchronized
    fun enqueue(message: QueueReadyMessage) {
        // One buffer per session id, with the category's buffer configuration.
        buffers.getOrPut(message.sessionId) {
            envelopeBufferFactory.create(message.sessionId, configuration.bufferConfiguration)
        }.enqueue(message)
    }

    /**
     * Returns a copy of the map, but the buffers in it are the live ones.
     */
    @Synchronized
    fun getMessageBuffers(): Map<String, EnvelopeBuffer> = buffers.toMap()
}
