package com.jalnovo.sdk.internal.sockets.error

/** The server's pairing challenge was missing or did not match the pairing; [code] says which. */
class PairingVerificationError(code: String) : Exception(code)
