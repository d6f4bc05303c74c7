/*
 * Buffers outgoing event-edge envelopes per category and polls over HTTP for incoming events.
 * Coordinators are built from the cached configuration and keyed by envelope category name.
 * sendMessage routes each message into its coordinator, and flushMessageBuffers drains every
 * coordinator into a ConnectionClosedState. resume attaches onTickHandler to the poll timer, so
 * each tick runs poll: it fetches a token, calls the client, feeds the timer, emits the events and
 * stores the polling context. suspend stops the timer and drains the buffers, and restoreState
 * loads a drained state back into coordinators.
 */
package com.jalnovo.sdk.internal.eventedge

import androidx.annotation.VisibleForTesting
import com.jalnovo.sdk.eventedge.MessageEnqueueStatus
import com.jalnovo.sdk.eventedge.QueueReadyMessage
import com.jalnovo.sdk.eventedge.messages.controlframes.ReceivedAcknowledgement
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.eventedge.messages.controlframes.ReceivedStatus
import com.jalnovo.sdk.internal.events.RawEmitter
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.telemetry.dust.Dust
import com.jalnovo.sdk.internal.telemetry.dust.withDust
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import javax.inject.Provider

internal class DefaultHttpEnvelopeManager(
    private val transactionProvider: @JvmSuppressWildcards Provider<ServiceTransaction>,
    private val client: HttpEnvelopeClient,
    private val accessTokenProvider: AccessTokenProvider,
    private val eventEdgeFilterCache: EventEdgeFilterCache,
    val pollTimer: HttpPollingTimer,
    private val envelopeBufferFactory: EnvelopeBufferFactory,
    private val configurationProvider: ConfigurationProvider,
) : HttpEnvelopeManager {

    /**
     * Filled by setupCoordinators only while empty, and by restoreState for saved categories that
     * have no coordinator yet.
     */
    val messageCoordinators = mutableMapOf<String, EnvelopeCategoryCoordinator>()
    /**
     * Sent in every poll request; only setLastEventTimestamp changes it, so poll responses never
     * advance it.
     */
    private var lastEventTimestamp: DateTime? = null
    /**
     * Replaced by each successful poll response and echoed back in the next request.
     */
    private var pollingContext: String? = null

    override val onResultsAvailable: RawEmitter<ResultAvailable> = RawEmitter()
    override val onAcknowledgementsFinalized:
        RawEmitter<AcknowledgementsFinalized> =
        RawEmitter()

    @VisibleForTesting
    private fun composePollRequest(): PollRequest {
        return PollRequest(
            eventEdgeFilterCache.getFilters(),
            lastEventTimestamp,
            pollingContext,
        )
    }

    @VisibleForTesting
    fun onTickHandler(context: Any?) {
        poll()
            .subscribe(
                { onTickHandlerResult(it) },
                { onTickHandlerError(it) },
            )
    }

    private fun onTickHandlerResult(response: PollResponse) {
    }

    private fun onTickHandlerError(throwable: Throwable) {
    }

    @Synchronized
    private fun setupCoordinators() {
        if (messageCoordinators.isEmpty()) {
            val config =
                configurationProvider.cachedConfiguration
            val envelopes =
                config
                    ?.services
                    ?.eventEdge
                    ?.envelope
                    ?.combinedEnvelopes
            envelopes?.forEach {
                messageCoordinators[it.name] =
                    EnvelopeCategoryCoordinator(
                        envelopeBufferFactory,
                        it.name,
                        it,
                    )
            }
        }
    }

    private fun suspendTask(): ConnectionClosedState {
        pollTimer.stopTimer()
        // Removal matches the handler added in resume because bound references to the same
        // function on the same instance are equal.
        pollTimer.onTick.removeEventHandler(::onTickHandler)

        return flushMessageBuffers()
    }

    /**
     * Every category gets an entry, even an empty one; for example, a "misc" coordinator with two
     * buffers holding 2 and 1 messages yields "misc" mapped to those 3 messages in buffer
     * iteration order.
     */
    fun flushMessageBuffers(): ConnectionClosedState {
        val map: MutableMap<String, MutableList<QueueReadyMessage>> = mutableMapOf()
        for (entry in this.messageCoordinators) {
            if (!map.containsKey(entry.key)) {
                map[entry.key] = mutableListOf()
            }

            for (buffer in entry.value.getMessageBuffers().values) {
                map[entry.key]?.addAll(buffer.flushBuffer())
            }
        }
        return ConnectionClosedState(map)
    }

    fun getLastEventTimestamp(): DateTime? {
        return lastEventTimestamp
    }

    fun getPollingContext(): String? {
        return pollingContext
    }

    fun setLastEventTimestamp(lastEventTimestamp: DateTime?) {
        this.lastEventTimestamp = lastEventTimestamp
    }

    fun setPollingContext(pollingContext: String?) {
        this.pollingContext = pollingContext
    }

    @VisibleForTesting
    fun poll(): Single<PollResponse> {
        val transaction = transactionProvider.get()
        return accessTokenProvider
            .getAccessToken(transaction)
            .flatMap { pollAccessToken(transaction, it) }
            .doOnSuccess { pollProcessResponse(it) }
            .doOnError { pollHandleError(it) }
            .withDust(transaction, Dust.Events.EDGE_HTTP_POLL)
            .subscribeOn(Schedulers.io())
    }

    private fun pollAccessToken(
        transaction: ServiceTransaction,
        accessToken: String,
    ): Single<PollResponse> {
        // The client receives the token under the "{accessToken}" key.
        val modifiers = mapOf("{accessToken}" to accessToken)
        return client.poll(transaction, composePollRequest(), modifiers)
    }

    private fun pollProcessResponse(response: PollResponse) {
        // The timer sees the response before listeners get the events, and the new polling context
        // is stored last.
        pollTimer.processResponse(response)
        onResultsAvailable.emit(ResultAvailable(response.events))
        setPollingContext(response.pollingContext)
    }

    private fun pollHandleError(throwable: Throwable) {
        // Null tells the timer this poll produced no response; the error still reaches the
        // subscriber.
        pollTimer.processResponse(null)
    }

    /**
     * Messages already buffered are drained and not kept before the saved envelopes are enqueued.
     * For example, a saved {"alerts": [m1, m2]} with no "alerts" coordinator gets one named
     * "alerts" that uses the misc settings, and m1 then m2 are enqueued.
     */
    override fun restoreState(connectionClosedState: ConnectionClosedState): Completable {
        setLastEventTimestamp(connectionClosedState.lastEventTimestamp)
        setupCoordinators()
        flushMessageBuffers()

        return configurationProvider.getConfiguration(transactionProvider.get())
            .flatMapCompletable { conf ->
                Completable.fromAction {
                    connectionClosedState.envelopes.forEach {
                        // unknown categories fall back to the "misc" envelope configuration
                        if (messageCoordinators[it.key] == null) {
                            val config = conf.services.eventEdge.envelope
                                .combinedEnvelopes.find { category -> category.name == "misc" }
                            // Without a "misc" entry no coordinator is created, and the safe call
                            // below drops that category's messages.
                            if (config != null) {
                                messageCoordinators[it.key] =
                                    EnvelopeCategoryCoordinator(
                                        envelopeBufferFactory,
                                        it.key,
                                        config,
                                    )
                            }
                        }

                        it.value.forEach { message ->
                            messageCoordinators[it.key]?.enqueue(message)
                        }
                    }
                }
            }
    }

    override fun resume(): Completable {
        return configurationProvider.getServiceConfiguration(transactionProvider.get()) {
            it.httpEnvelope
        }.flatMapCompletable { httpConfig ->

            Completable.fromAction {
                // Runs even when polling is disabled, so sendMessage can still enqueue into known
                // categories.
                setupCoordinators()
                if (httpConfig.client.extras.pollingEnabled) {
                    pollTimer.onTick.addEventHandler(::onTickHandler)
                    pollTimer.startTimer()
                } else {
                    transactionProvider.get().debug(
                        this,
                        "resume",
                        "Polling disabled, did not start.",
                    )
                }
            }
        }
    }

    /**
     * Enqueueing happens when this is called, not on subscription. A null acknowledgement means
     * the message was accepted; an unknown category gets an sdkUndeliverable acknowledgement
     * instead.
     */
    override fun sendMessage(message: QueueReadyMessage): Single<MessageEnqueueStatus> {
        val queue =
            messageCoordinators.get(message.envelopeCategory)

        return if (queue != null) {
            queue.enqueue(message)
            Single.just(MessageEnqueueStatus(null, message.envelope.id))
        } else {
            // send back undeliverable immediately.
            Single.just(
                MessageEnqueueStatus(
                    ReceivedAcknowledgement(
                        message.envelope.id,
                        ReceivedStatus.sdkUndeliverable,
                    ),
                    message.envelope.id,
                ),
            )
        }
    }

    override fun suspend(): Single<ConnectionClosedState> {
        // Deferred, so the timer keeps running and nothing is drained until a subscriber runs this
        // on the io scheduler.
        return Single.fromCallable {
            suspendTask()
        }.subscribeOn(Schedulers.io())
    }
}
