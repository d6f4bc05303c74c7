package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.internal.eventedge.messages.controlframes.socket.SessionAuthenticationMessage

/** Makes the message that authenticates a session on the socket. */
interface AuthenticationMessageComposer {
    fun getSessionAuthenticationMessage(sessionId: String, reference: SessionReference): SessionAuthenticationMessage
}
