package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.sockets.PairingResponse
import okio.ByteString

/** Encrypts and decrypts the frames of a paired socket with the pairing's keys. */
interface MessageCrypto {
    fun getActiveKey(): String

    fun encryptMessage(pairing: PairingResponse, message: String): ByteString?

    fun decryptMessage(pairing: PairingResponse, message: ByteString): String?
}
