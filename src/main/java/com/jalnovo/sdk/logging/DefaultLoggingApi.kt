/*
 * Sends custom telemetry events through the event edge and tracks correlation ids by provider
 * name. logAsync waits for the telemetry service configuration, then wraps the event in
 * LoggingApiEvent and sends it, with the chain subscribed on the IO scheduler. Correlation ids
 * live only in an in-memory map.
 */
package com.jalnovo.sdk.logging

import com.jalnovo.sdk.eventedge.EventEdgeApi
import com.jalnovo.sdk.events.messages.MessageData
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.telemetry.dust.CustomDustEvent
import com.squareup.moshi.JsonClass
import io.reactivex.Completable
import javax.inject.Provider
import javax.inject.Inject

class DefaultLoggingApi @Inject constructor(
    private val transactionProvider: Provider<ServiceTransaction>,
    private val configurationProvider: ConfigurationProvider,
    private val edgeApi: EventEdgeApi,
    analyticsProvider: AnalyticsProvider?
) : LoggingApi {

    override fun getAnalyticsProvider(): AnalyticsProvider? = null

    /**
     * Map of analyticsProviderName -> correlationId
     */
    private val correlationIds = mutableMapOf<String, String>()

    /**
     * Sends the event through the event edge in the "appEvent" category, with the event's schemaId as the
     * event name.
     */
    override fun logAsync(dustEvent: CustomDustEvent): Completable {
        // The transaction is taken eagerly on the caller's thread when logAsync is called, before
        // subscribeOn applies.
        val transaction = transactionProvider.get()
        // The configuration's value is not used; its emission only gates the send, and an error
        // from it fails the returned Completable.
        return configurationProvider.getServiceConfiguration(transaction!!) { it.telemetry }
            .flatMapCompletable {
                // ignoreElement drops the send result, so callers see only completion or error.
                edgeApi.sendMessage(
                    LoggingApiEvent(dustEvent.schemaId, dustEvent),
                    "appEvent",
                    null
                ).ignoreElement()
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    override fun registerCorrelationId(id: String, forProvider: String) {
        // Registering again for the same provider replaces its earlier id.
        correlationIds[forProvider] = id
    }

    override fun deregisterCorrelationId(forProvider: String) {
        correlationIds.remove(forProvider)
    }

    @JsonClass(generateAdapter = true)
    class LoggingApiEvent(
        val event: String,
        val data: Any
    ) : MessageData(
        messageSchema = "urn:dss:event:fed:app:event",
        messageSchemaVersion = "https://schema-registry.example/sdk/blob/series/1.X.X/yaml/dss/event/client/custom/event.oas2.yaml"
    )

}
