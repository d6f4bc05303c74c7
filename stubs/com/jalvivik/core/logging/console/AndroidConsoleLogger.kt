// Stand-in for the outside library com.jalvivik.core (logging): writes log lines to android.util.Log.
package com.jalvivik.core.logging.console

import android.util.Log
import com.jalvivik.core.logging.LogLevel

class AndroidConsoleLogger(private val tag: String) {

    fun log(level: LogLevel, message: String, throwable: Throwable? = null) {
        when (level) {
            LogLevel.DEBUG -> Log.d(tag, message, throwable)
            LogLevel.INFO -> Log.i(tag, message, throwable)
            LogLevel.WARN -> Log.w(tag, message, throwable)
            LogLevel.ERROR -> Log.e(tag, message, throwable)
        }
    }
}
