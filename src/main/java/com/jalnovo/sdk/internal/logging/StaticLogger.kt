package com.jalnovo.sdk.internal.logging

import android.util.Log

/** Logs from places that have no log dispatcher at hand. */
object StaticLogger {
    fun log(source: Any, message: String, throwable: Throwable? = null) {
        Log.e(source.javaClass.simpleName, message, throwable)
    }
}
