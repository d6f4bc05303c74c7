package com.evtetec.fastcast.messages

/** A fastcast operation and its code on the wire. */
internal enum class Operation(val code: String) {
    CONNECT("C"),
    SUBSCRIBE("S"),
    UNSUBSCRIBE("U"),
    PUSH("P"),
    HEARTBEAT("H"),
    UNKNOWN("?")
}
