package com.jalnovo.sdk.sockets

/** The edge's answer to a socket pairing request: the pairing's id and the verification its challenge must carry. */
data class PairingResponse(val pairing: Pairing) {
    data class Pairing(val id: String, val verification: String?)
}
