package com.jalnovo.sdk.internal.events

import com.jalnovo.sdk.internal.logging.StaticLogger

/**
 * A way of signalling arbitrary events
 */
class RawEmitter<PayloadType>: DefaultEventEmitter<PayloadType>() {
    /**
     * Signals a single event to the registered listeners
     */
    @Synchronized
    fun emit(payload: PayloadType) {
        // A listener that throws is logged and skipped, and the rest still receive the payload.
        listeners.forEach{
            try {
                it.invoke(payload)
            } catch(t: Throwable) {
                StaticLogger.log(this, "unable to deliver ${payload?.let { p -> p::class.simpleName }}", t)
            }
        }
    }
}
