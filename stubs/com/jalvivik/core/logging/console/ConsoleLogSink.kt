// Stand-in for the outside library com.jalvivik.core (logging): a sink that writes each event to a
// console logger.
package com.jalvivik.core.logging.console

import com.jalvivik.core.logging.LogEvent
import com.jalvivik.core.logging.LogSink

open class ConsoleLogSink(private val logger: AndroidConsoleLogger) : LogSink() {

    override fun isLoggable(logEvent: LogEvent): Boolean = true

    override fun log(logEvent: LogEvent) {
        val source = logEvent.source?.javaClass?.simpleName
        val text = listOfNotNull(source, logEvent.name, logEvent.message).joinToString(": ")
        logger.log(logEvent.level, text, logEvent.throwable)
    }
}
