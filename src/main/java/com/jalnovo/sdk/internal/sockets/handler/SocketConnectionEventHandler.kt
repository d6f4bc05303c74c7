package com.jalnovo.sdk.internal.sockets.handler

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.sockets.PairingServerChallenge
import com.jalvivik.core.networking.Request
import io.reactivex.Single

/** Composes a socket connection's request and the authentication message (with its access token) sent once it is open. */
interface SocketConnectionEventHandler {
    fun composeConnectionSingle(transaction: ServiceTransaction, serverRegion: String?, activeKey: String): Single<Request>

    fun composeAuthenticationMessageSingle(
        transaction: ServiceTransaction,
        challenge: PairingServerChallenge?
    ): Single<Pair<String, String>>
}
