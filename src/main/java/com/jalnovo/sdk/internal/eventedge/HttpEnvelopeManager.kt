package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.eventedge.MessageEnqueueStatus
import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.eventedge.QueueReadyMessage
import com.jalnovo.sdk.internal.events.RawEmitter
import io.reactivex.Completable
import io.reactivex.Single

/** The event edge over HTTP: polls for events and sends buffered envelopes by category. */
interface HttpEnvelopeManager {
    val onResultsAvailable: RawEmitter<ResultAvailable>
    val onAcknowledgementsFinalized: RawEmitter<AcknowledgementsFinalized>

    fun restoreState(connectionClosedState: ConnectionClosedState): Completable

    fun resume(): Completable

    fun sendMessage(message: QueueReadyMessage): Single<MessageEnqueueStatus>

    fun suspend(): Single<ConnectionClosedState>
}

/** The events one poll returned. */
data class ResultAvailable(val events: List<MessageEnvelope>)
