package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.eventedge.QueueReadyMessage
import io.reactivex.Completable
import io.reactivex.Single

/** Keeps unsent envelopes, by category, across a suspend. */
interface EnvelopeStorage {
    fun loadEnvelopes(): Single<Map<String, List<QueueReadyMessage>>>

    fun saveEnvelopes(envelopes: Map<String, List<QueueReadyMessage>>): Completable
}
