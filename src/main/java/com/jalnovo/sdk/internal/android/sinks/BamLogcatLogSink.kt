/*
 * Sends SDK log events to the Android console under the "[BAM-SDK]" tag, filtered by a flag in the
 * bootstrap configuration.
 */
package com.jalnovo.sdk.internal.android.sinks

import com.jalvivik.core.logging.LogEvent
import com.jalvivik.core.logging.console.AndroidConsoleLogger
import com.jalvivik.core.logging.console.ConsoleLogSink
import com.jalnovo.sdk.internal.configuration.BootstrapConfiguration
import javax.inject.Inject

/**
 * Writes to Android' logging system for development and debugging.
 */
class BamLogcatLogSink
@Inject constructor(
    private val bootstrapConfiguration: BootstrapConfiguration
) : ConsoleLogSink(AndroidConsoleLogger("[BAM-SDK]")) {
    // When debug logging is enabled every event is written; otherwise only events marked public
    // are written.
    override fun isLoggable(logEvent: LogEvent): Boolean {
        return bootstrapConfiguration.enableDebugLogging || logEvent.isPublic
    }
}
