package com.jalnovo.sdk.internal.sockets

/**
 * Constant names are lowercase, so name and valueOf use these exact spellings.
 */
internal enum class SocketsClientState {
    // edge client is in a working state
    active,

    // edge client is disabled
    disabled,

    failed,

    transitioning,

    // edge client is in an idle state
    idle
}
