package com.jalnovo.sdk.internal.eventedge

import kotlin.math.min

/** The polling interval in seconds: it starts at [initialInterval] and grows by [growthRate] up to [intervalCap]. */
class CadenceCoordinator(
    initialInterval: Long,
    private val intervalCap: Int,
    bufferIntervals: Int,
    backoffFactor: Double,
    private val growthRate: Double
) {
    var interval: Long = initialInterval

    fun raiseInterval() {
        interval = min((interval * growthRate).toLong(), intervalCap.toLong())
    }
}
