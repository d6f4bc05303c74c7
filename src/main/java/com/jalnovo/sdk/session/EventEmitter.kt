package com.jalnovo.sdk.session

/** A source of events of one type that handlers can be added to and removed from. */
interface EventEmitter<T> {
    fun addEventHandler(handler: (T) -> Unit)

    fun removeEventHandler(handler: (T) -> Unit)
}
