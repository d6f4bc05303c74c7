/*
 * Extra socket settings read from JSON, each with a default: protocolHeaders is preset to the json
 * and protobuf definitions from SocketProtocol, and the rest start empty.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocketsClientExtras(
    val protocolHeaders: Map<String, String> = mapOf(
        "json" to SocketProtocol.JSON.definition,
        "protobuf" to SocketProtocol.PROTOBUF.definition
    ),
    val regionalEndpointMapping: Map<String, String> = mapOf(),
    val supportedProtocols: List<String> = listOf(),
    val pairedConnectionEndpointMapping: Map<String, String> = mapOf()
) : ClientExtras
