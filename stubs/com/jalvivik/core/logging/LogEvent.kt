// Stand-in for the outside library com.jalvivik.core (logging): one log event handed to the sinks.
package com.jalvivik.core.logging

class LogEvent(
    val source: Any?,
    val name: String,
    val message: String? = null,
    val level: LogLevel = LogLevel.DEBUG,
    val data: Any? = null,
    val isPublic: Boolean = false,
    val throwable: Throwable? = null
)
