package com.jalnovo.sdk.sockets

/** The error a socket message carries, such as a refused authentication. */
data class ErrorData(val code: String, val description: String? = null)
