package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.internal.events.RawEmitter

/** Ticks when the next HTTP poll is due. */
interface HttpPollingTimer {
    val onTick: RawEmitter<Any>

    fun processResponse(pollResponse: PollResponse?)

    fun startTimer()

    fun stopTimer()
}
