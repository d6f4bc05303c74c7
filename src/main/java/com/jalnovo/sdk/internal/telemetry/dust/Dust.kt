package com.jalnovo.sdk.internal.telemetry.dust

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalvivik.core.logging.LogLevel
import io.reactivex.Single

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

/** The client data every dust event carries. */
interface BaseDustClientData

/** Logs [event] as a dust event when the Single succeeds, and as a dust error when it fails. */
fun <T> Single<T>.withDust(transaction: ServiceTransaction, event: String): Single<T> =
    doOnSuccess { transaction.logDust(event, "urn:bamtech:dust:bamsdk:event:sdk", LogLevel.INFO) }
        .doOnError { transaction.logDust(event, "urn:bamtech:dust:bamsdk:error:sdk", mapOf("error" to it), LogLevel.ERROR) }
