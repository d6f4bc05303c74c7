package com.jalnovo.sdk.internal.service

import com.jalvivik.core.logging.LogDispatcher
import com.jalvivik.core.logging.LogEvent
import com.jalvivik.core.logging.LogLevel
import com.jalvivik.core.logging.LogSink
import okhttp3.OkHttpClient
import java.util.UUID

/** One piece of SDK work: its id, the HTTP client its requests use and the log its events go to. */
open class ServiceTransaction(
    val client: OkHttpClient,
    sinks: List<LogSink> = emptyList(),
    val id: UUID = UUID.randomUUID()
) : LogDispatcher(sinks) {

    val edgeLogTransaction = EdgeLogTransaction { urn, data -> logDust(urn, urn, mapOf("data" to data), LogLevel.INFO) }

    private val customDustFields = mutableMapOf<String, Any?>()

    /** Adds a field to the dust events this transaction logs from now on. */
    fun addCustomDustField(name: String, value: Any?) {
        customDustFields[name] = value
    }

    /** Logs a dust event: [name] under [urn], with [fields] as its data. */
    fun logDust(name: String, urn: String, fields: Map<String, Any?>, level: LogLevel) =
        log(LogEvent(this, name, urn, level, data = mapOf("urn" to urn, "transactionId" to id.toString()) + customDustFields + fields))

    fun logDust(name: String, urn: String, level: LogLevel) = logDust(name, urn, emptyMap(), level)
}

/** The service interactions of a transaction, one per endpoint URL. */
class EdgeLogTransaction(private val log: (String, Any?) -> Unit = { _, _ -> }) {
    private val interactions = mutableMapOf<String, ServiceInteractionBuilder>()
    private var event: Pair<String, Any?>? = null

    /** Names the edge event that [logEdgeEvent] logs, with its data. */
    fun init(urn: String, data: Any?) {
        event = urn to data
    }

    fun logEdgeEvent() {
        event?.let { (urn, data) -> log(urn, data) }
    }

    fun initializeServiceInteractionBuilder(url: String, rel: String?) {
        interactions[url] = ServiceInteractionBuilder(url, rel)
    }

    fun getServiceInteractionBuilder(url: String): ServiceInteractionBuilder? = interactions[url]
}

class ServiceInteractionBuilder(val url: String, val rel: String?) {
    var configurationEndpoint: String? = null
        private set

    fun configurationEndpoint(name: String) = apply { configurationEndpoint = name }
}
