package com.jalnovo.sdk.sockets

/** The server's challenge on a paired socket: the pairing's verification and the code the client answers with. */
data class PairingServerChallenge(val verification: String, val challengeCode: String)

/** The client's answer to a [PairingServerChallenge]. */
data class PairingServerChallengeClientResponse(val challengeCode: String)
