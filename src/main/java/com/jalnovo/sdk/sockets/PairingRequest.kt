package com.jalnovo.sdk.sockets

/** Asks the edge for a socket pairing for this application on this device. */
data class PairingRequest(
    val name: String,
    val application: PairingRequestApplication,
    val device: PairingRequestDevice
)

data class PairingRequestApplication(val id: String, val name: String, val version: String)

data class PairingRequestDevice(val manufacturer: String?, val model: String?, val os: String, val osVersion: String)
