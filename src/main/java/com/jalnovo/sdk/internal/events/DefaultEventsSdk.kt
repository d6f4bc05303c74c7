/*
 * Bridges the event-edge API into the public events SDK by re-publishing its three event streams
 * as Kotlin flows. Each handler registered with the edge API runs once per callback, converts the
 * payload with EventsSdkTranslator and emits it on a coroutine in a scope the instance owns.
 * Connection type is held as state, while envelopes and acknowledgements are one-off broadcasts.
 */
package com.jalnovo.sdk.internal.events

import com.jalnovo.sdk.eventedge.EventEdgeApi
import com.jalnovo.sdk.events.AcknowledgementsAvailable
import com.jalnovo.sdk.events.EventsSdk
import com.jalnovo.sdk.events.MessageEnvelope
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.plugin.ConfigurationProviderExtension
import com.jalnovo.sdk.internal.telemetry.EventBuffer
import com.jalnovo.sdk.internal.telemetry.dust.BaseDustClientData
import com.jalnovo.sdk.plugin.ExtensionRegistry
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@Suppress("UNUSED_PARAMETER")
class DefaultEventsSdk(
    private val eventEdgeApi: EventEdgeApi,
    private val dispatcher: CoroutineDispatcher,
    private val v1Buffer: EventBuffer,
    private val transactionProvider: Provider<*>,
    private val baseDustData: BaseDustClientData,
    private val extensionRegistry: ExtensionRegistry
) : EventsSdk {

    /**
     * With no replay, an envelope batch emitted while nobody is collecting is lost, and emit
     * suspends until every current subscriber has taken it.
     */
    private val _onEventsAvailable = MutableSharedFlow<List<MessageEnvelope>>()

    /**
     * Seeded with the edge API's connection type at construction, so collectors see a value before
     * any change event arrives; emitting an equal value does not notify them again.
     */
    private val _onConnectionTypeChanged =
        MutableStateFlow(EventsSdkTranslator.translateConnectionType(eventEdgeApi.connectionType))

    private val _onAcknowledgementAvailable = MutableSharedFlow<AcknowledgementsAvailable>()

    /**
     * Resolved on first access rather than in the constructor, so the extension only has to be
     * registered before that first use.
     */
    private val configurationProvider: ConfigurationProvider by lazy {
        extensionRegistry.getExtension(ConfigurationProviderExtension::class.java).instance
    }

    init {
        // Each callback launches its own coroutine here, so a slow collector never blocks the edge
        // API's calling thread, but the order between events depends on the dispatcher.
        val defaultScope = CoroutineScope(Job() + dispatcher)

        eventEdgeApi.onEventsAvailable.addEventHandler {
            defaultScope.launch {
                _onEventsAvailable.emit(EventsSdkTranslator.translateMessageEnvelopes(it))
            }
        }

        eventEdgeApi.onConnectionTypeChanged.addEventHandler {
            defaultScope.launch {
                _onConnectionTypeChanged.emit(EventsSdkTranslator.translateConnectionType(it))
            }
        }

        eventEdgeApi.onAcknowledgementAvailable.addEventHandler {
            defaultScope.launch {
                _onAcknowledgementAvailable.emit(EventsSdkTranslator.translateAcknowledgementsAvailable(it))
            }
        }
    }
}
