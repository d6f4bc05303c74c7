package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.configuration.eventedge.EnvelopeBufferConfiguration
import com.jalnovo.sdk.eventedge.QueueReadyMessage
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.eventedge.fedcontext.FedContext
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.sockets.EdgeMoshi
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * Sends the messages of [sessionId] in batches: at once when a batch is full, else when the dispatch
 * interval after the first waiting message ends. A fresh session sends with the current access
 * token, a stale one with the token its reference holds.
 */
internal class DefaultEnvelopeBuffer(
    private val configurationProvider: ConfigurationProvider,
    private val transactionProvider: Provider<ServiceTransaction>,
    private val client: HttpEnvelopeClient,
    private val accessTokenProvider: AccessTokenProvider,
    private val sessionReferenceTable: SessionReferenceTable,
    private val statusTransformer: EnvelopeStatusTransformer,
    private val sessionId: String,
    private val bufferConfiguration: EnvelopeBufferConfiguration
) : EnvelopeBuffer {
    private val messages = ArrayDeque<QueueReadyMessage>()
    private var dispatch: Disposable? = null

    @Synchronized
    override fun enqueue(message: QueueReadyMessage) {
        messages.addLast(message)
        val limit = batchLimit()
        if (limit > 0 && messages.size >= limit) dispatch() else schedule()
    }

    private fun schedule() {
        if (dispatch == null && messages.isNotEmpty()) {
            dispatch = Completable.timer(bufferConfiguration.dispatchIntervalDefault.toLong(), TimeUnit.SECONDS, Schedulers.io())
                .subscribe { dispatch() }
        }
    }

    @Synchronized
    override fun flushBuffer(): List<QueueReadyMessage> {
        dispatch?.dispose()
        dispatch = null
        return messages.toList().also { messages.clear() }
    }

    private fun batchLimit(): Int =
        if (isFresh()) bufferConfiguration.batchLimit else bufferConfiguration.staleBatchLimit

    private fun isFresh(): Boolean = sessionReferenceTable.getReference(sessionId)?.isFresh ?: true

    /** Sends one batch; a batch that fails to send, or messages the edge asks to retry, go back to the front of the buffer. */
    @Synchronized
    private fun dispatch() {
        dispatch?.dispose()
        dispatch = null
        val limit = batchLimit()
        val batch = List(if (limit > 0) minOf(limit, messages.size) else messages.size) { messages.removeFirst() }
        if (batch.isEmpty()) return
        val transaction = transactionProvider.get()
        val reference = sessionReferenceTable.getReference(sessionId)
        val fresh = reference?.isFresh ?: true
        val token = if (fresh || reference == null) accessTokenProvider.getAccessToken(transaction) else Single.just(reference.token)
        token.flatMap { accessToken ->
            val json = EdgeMoshi.serialize(
                EnvelopeBatch(accessToken, reference?.fedContext ?: FedContext(), batch.map { it.envelope }),
                EnvelopeBatch::class.java
            )
            client.send(transaction, json, fresh, configurationProvider.tokenMap)
        }.subscribe({ response -> onSent(batch, response) }, { requeue(batch) })
    }

    /** Puts [batch] back at the front of the buffer, in its order, and schedules the next dispatch. */
    @Synchronized
    private fun requeue(batch: List<QueueReadyMessage>) {
        batch.asReversed().forEach { messages.addFirst(it) }
        schedule()
    }

    @Synchronized
    private fun onSent(batch: List<QueueReadyMessage>, response: HttpEnvelopeResponse) {
        val failed = response.failAcks.orEmpty().associateBy { it.eventId }
        val retry = batch.filter { message ->
            val status = failed[message.envelope.id]?.let { statusTransformer.evaluate(it) } ?: EnvelopeStatus.accepted
            if (status != EnvelopeStatus.needsRetry) sessionReferenceTable.removeOrDecrement(sessionId)
            status == EnvelopeStatus.needsRetry
        }
        requeue(retry)
    }
}
