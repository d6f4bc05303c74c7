// Stand-in for the outside library com.jalvivik.core (logging): hands log events to the sinks that
// take them.
package com.jalvivik.core.logging

open class LogDispatcher(private val sinks: List<LogSink> = emptyList()) {

    open fun log(event: LogEvent) {
        sinks.filter { it.isLoggable(event) }.forEach { it.log(event) }
    }

    fun debug(source: Any?, name: String, message: String? = null) =
        log(LogEvent(source, name, message, LogLevel.DEBUG))

    fun error(source: Any?, name: String, message: String? = null) =
        log(LogEvent(source, name, message, LogLevel.ERROR))

    fun error(throwable: Throwable) =
        log(LogEvent(null, throwable.javaClass.simpleName, throwable.message, LogLevel.ERROR, throwable = throwable))

    companion object {
        fun debug(dispatcher: LogDispatcher, source: Any?, name: String, message: String? = null) =
            dispatcher.debug(source, name, message)

        fun error(dispatcher: LogDispatcher, source: Any?, name: String, message: String? = null) =
            dispatcher.error(source, name, message)

        fun error(dispatcher: LogDispatcher, throwable: Throwable) = dispatcher.error(throwable)
    }
}
