// Stand-in for the outside library com.jalvivik.core (logging): how grave a log event is.
package com.jalvivik.core.logging

enum class LogLevel { DEBUG, INFO, WARN, ERROR }
