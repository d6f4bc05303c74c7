package com.jalnovo.sdk.sockets

/** The server's request to reconnect, to [region] when it names one. */
data class ReconnectData(val region: String? = null)
