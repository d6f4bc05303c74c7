/*
 * Lists the socket protocols by their content-type strings; forDefinition returns the constant
 * whose string matches exactly, or null.
 */
package com.jalnovo.sdk.internal.configuration

internal enum class SocketProtocol(val definition: String) {
    JSON("vnd.dss.edge+json"),
    PROTOBUF("vnd.dss.edge+protobuf"),
    ENCRYPTED_JSON("vnd.dss.edge.paired.enc+json+binary");

    companion object {
        fun forDefinition(definition: String) =
            values().find { protocol -> definition == protocol.definition }
    }
}
