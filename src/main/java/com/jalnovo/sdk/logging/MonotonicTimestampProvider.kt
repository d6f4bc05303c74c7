package com.jalnovo.sdk.logging

import android.os.SystemClock

/** A clock that only moves forward, in milliseconds. */
interface MonotonicTimestampProvider {
    val timestamp: Long
}

object DefaultMonotonicTimestampProvider : MonotonicTimestampProvider {
    override val timestamp: Long get() = SystemClock.elapsedRealtime()
}
