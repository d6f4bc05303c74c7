package com.jalnovo.sdk.sockets

/** The state of the event edge socket. */
enum class SocketConnectionState {
    closed,
    failed,
    connecting,
    connected,
    disconnected,
    disabled
}
