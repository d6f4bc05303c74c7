// Stand-in for the outside library com.jalvivik.core (logging): a destination of log events.
package com.jalvivik.core.logging

abstract class LogSink {
    abstract fun isLoggable(logEvent: LogEvent): Boolean

    abstract fun log(logEvent: LogEvent)
}
