package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.internal.service.ServiceTransaction
import io.reactivex.Single

/** Polls the event edge for events and sends it envelope batches over HTTP. */
internal interface HttpEnvelopeClient {
    fun poll(transaction: ServiceTransaction, pollRequest: PollRequest, tokenMap: Map<String, String>): Single<PollResponse>

    fun send(transaction: ServiceTransaction, json: String, isFresh: Boolean, tokenMap: Map<String, String>): Single<HttpEnvelopeResponse>
}
