/*
 * Forwards public log events that carry an EdgeEvent payload to the event edge manager as
 * "urn:dss:dust:ash" messages, subscribing to any returned result with empty callbacks so that
 * both success and errors are dropped.
 */
package com.jalnovo.sdk.internal.android.sinks

import com.jalvivik.core.logging.LogEvent
import com.jalvivik.core.logging.LogSink
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.eventedge.EventEdgeManager
import com.jalnovo.sdk.internal.eventedge.messages.events.dust.ash.v1.EdgeEvent

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class DustEdgeSink
@Inject
constructor(
    private val configurationProvider: ConfigurationProvider,
    private val sdkConfigExtension: Provider<*>,
    private val eventEdgeManager: Provider<*>
) : LogSink() {
    // log casts the payload to EdgeEvent, so it depends on this check passing first.
    override fun isLoggable(logEvent: LogEvent): Boolean {
        return logEvent.data is EdgeEvent && logEvent.isPublic
    }

    override fun log(logEvent: LogEvent) {
        // The manager is fetched from its provider on each call; when the provider yields null,
        // nothing is sent.
        eventEdgeManager.get()?.let { eventEdgeManager ->
            val result = (eventEdgeManager as EventEdgeManager).sendMessage(
                    logEvent.data as EdgeEvent,
                    null,
                    "urn:dss:dust:ash",
                    true
            )
            result?.apply {
                subscribe({ }, { })
            }
        }
    }
}
