package com.jalnovo.sdk.internal.telemetry.dust

/** The names of the dust events the SDK logs. */
object Dust {
    object Events {
        const val ACTIVE_SESSION = "urn:bamtech:dust:bamsdk:service:session:getActiveSession"
        const val ATEDGE_AUTH_FAIL = "urn:bamtech:dust:bamsdk:atedge:auth:fail"
        const val ATEDGE_RECONNECTRECEIVED = "urn:bamtech:dust:bamsdk:atedge:reconnect:received"
        const val EDGE_HTTP_POLL = "urn:bamtech:dust:bamsdk:edge:http:poll"
        const val INITIALIZE_HTTP_FALLBACK = "urn:bamtech:dust:bamsdk:edge:http:fallback:initialize"
    }
}

/** An app-defined analytics event, sent under its schema id. */
open class CustomDustEvent(val schemaId: String)
