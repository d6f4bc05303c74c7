package com.jalnovo.sdk.internal.events

import com.jalnovo.sdk.session.EventEmitter
import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the handlers added to it; subclasses deliver to [listeners]. */
open class DefaultEventEmitter<T> : EventEmitter<T> {
    protected val listeners: MutableList<(T) -> Unit> = CopyOnWriteArrayList()

    override fun addEventHandler(handler: (T) -> Unit) {
        listeners.add(handler)
    }

    override fun removeEventHandler(handler: (T) -> Unit) {
        listeners.remove(handler)
    }
}
