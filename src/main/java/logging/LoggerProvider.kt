package logging

import android.util.Log

/**
 * Hands out the program's logger, which writes to the Android log.
 */
class LoggerProvider {

    fun get(): Logger = Logger

    object Logger {
        private const val TAG = "News"

        fun error(error: Throwable) {
            Log.e(TAG, error.message, error)
        }

        fun log(error: Throwable, message: String) {
            Log.w(TAG, message, error)
        }
    }

    companion object {
        val instance = LoggerProvider()
    }
}
