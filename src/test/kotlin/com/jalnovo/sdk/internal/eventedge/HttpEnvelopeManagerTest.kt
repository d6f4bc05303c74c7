/*
 * Exercises the session reference table and the HTTP envelope manager built on it, with one table
 * shared by all tests in the class. The table counts unacknowledged messages per session. The
 * manager buffers messages in per-category coordinators and sends a batch through the client once
 * a category reaches its batch limit. Collaborators are proxies that answer only the calls each
 * test expects and throw for any other method name, so an unexpected call fails the test. The
 * acknowledgements the client returns decide which references are decremented and which messages
 * stay buffered for a retry.
 */
package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.configuration.eventedge.EnvelopeBufferConfiguration
import com.jalnovo.sdk.configuration.eventedge.EnvelopeCategoryConfiguration
import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.eventedge.QueueReadyMessage
import com.jalnovo.sdk.eventedge.messages.controlframes.ReceivedAcknowledgement
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.eventedge.configuration.httpenvelope.HttpEnvelopeClientDefinition
import com.jalnovo.sdk.internal.eventedge.configuration.httpenvelope.HttpEnvelopeConfiguration
import com.jalnovo.sdk.internal.eventedge.db.DBModule
import com.jalnovo.sdk.internal.eventedge.messages.controlframes.ReceivedStatus
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalvivik.core.networking.Link
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.net.ServerSocket
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.jalnovo.sdk.internal.proxy

@RunWith(RobolectricTestRunner::class)
class HttpEnvelopeManagerTest {

    private val dao = DBModule.provideSessionReferenceDao(DBModule.provideSessionReferenceDB(RuntimeEnvironment.getApplication()))
    /**
     * Answers getTokenMap with an empty map and throws for any other method, so the table may only
     * ever ask for the token map.
     */
    private val configuration = proxy<ConfigurationProvider> { name, _ -> if (name == "getTokenMap") emptyMap<String, String>() else error(name) }
    private val table = SessionReferenceTable(dao, configuration, Dispatchers.IO)

    private fun message(category: String) = QueueReadyMessage(MessageEnvelope(type = "urn:test"), "s1", category, false)

    @Test
    fun referencesCountUnacknowledgedMessagesAndPruneToTheRestoredState() = runBlocking {
        // Two adds for s1 keep the first token t1 and raise the count to 2, while s2 starts at 1.
        table.addOrIncrement("s1", "t1")
        table.addOrIncrement("s1", "t2")
        table.addOrIncrement("s2", "t3")
        assertEquals("t1/2/true", table.getReference("s1")?.let { "${it.token}/${it.unackedMessageCount}/${it.isFresh}" })
        // Decrementing s1 leaves 1, while s2 drops from 1 to 0 and its reference is removed rather
        // than kept with a zero count.
        table.removeOrDecrement("s1")
        table.removeOrDecrement("s2")
        assertEquals(1, table.getReference("s1")?.unackedMessageCount)
        assertEquals(null, table.getReference("s2"))

        table.addOrIncrement("s2", "t3")
        // The closed state holds one message, whose session is s1, so removeUnrelated keeps s1 and
        // drops the re-added s2.
        table.removeUnrelated(ConnectionClosedState(mapOf("misc" to listOf(message("misc")))))
        assertEquals(setOf("s1"), table.getAll().keys)
    }

    /**
     * Builds a manager with coordinators only for the given categories; they share the class
     * table, a token provider that yields tok, and a buffer that sends once batchLimit messages
     * are queued.
     */
    private fun manager(client: HttpEnvelopeClient, batchLimit: Int, vararg categories: String): DefaultHttpEnvelopeManager {
        val tokens = proxy<AccessTokenProvider> { name, _ -> if (name == "getAccessToken") Single.just("tok") else error(name) }
        val factory = EnvelopeBufferFactory(configuration, { ServiceTransaction(OkHttpClient()) }, client, tokens, table, DefaultEnvelopeStatusTransformer())
        val manager = DefaultHttpEnvelopeManager({ ServiceTransaction(OkHttpClient()) }, client, tokens,
            proxy { name, _ -> error(name) }, proxy { name, _ -> error(name) }, factory, configuration)
        val buffer = EnvelopeBufferConfiguration(batchLimit = batchLimit, dispatchIntervalDefault = 600)
        // A category with no entry here has no coordinator, and the batching test shows its
        // messages are answered as undeliverable.
        categories.forEach { manager.messageCoordinators[it] = EnvelopeCategoryCoordinator(factory, it, EnvelopeCategoryConfiguration(it, buffer)) }
        return manager
    }

    @Test
    fun messagesAreBatchedByCategoryRetriedOnRequestAndFlushedOnSuspend() {
        val sent = mutableListOf<String>()
        val retried = message("ads")
        // Records the second send argument, which the assertions read as the serialized batch, and
        // answers every batch by rejecting only the retried message with an internal failure.
        val client = proxy<HttpEnvelopeClient> { name, args ->
            if (name != "send") error(name)
            sent += args[1] as String
            Single.just(HttpEnvelopeResponse(listOf(ReceivedAcknowledgement(retried.envelope.id, ReceivedStatus.rejectedInternalFailure))))
        }
        val manager = manager(client, 2, "ads", "misc")
        val accepted = message("ads")
        // Two references for s1 match the two messages sent below, so the count shows how many
        // remain unacknowledged.
        repeat(2) { table.addOrIncrement("s1", "t1") }

        // With a limit of 2, the first message is only buffered: it has no acknowledgement yet and
        // nothing is sent.
        assertEquals(null, manager.sendMessage(retried).blockingGet().acknowledgement)
        assertTrue(sent.isEmpty())
        // The second message fills the batch, so both go out in one send that carries the tok
        // token.
        manager.sendMessage(accepted).blockingGet()
        assertEquals(1, sent.size)
        assertTrue(sent[0].contains("\"tok\"") && sent[0].contains(retried.envelope.id) && sent[0].contains(accepted.envelope.id))
        // The count falls from 2 to 1 because the accepted message settles its reference while the
        // rejected one keeps its own.
        assertEquals(1, table.getReference("s1")?.unackedMessageCount)

        // No coordinator exists for other, so the message is refused at once with
        // sdkUndeliverable.
        val unknown = manager.sendMessage(message("other")).blockingGet()
        assertEquals(ReceivedStatus.sdkUndeliverable, unknown.acknowledgement?.status)
        // Flushing returns the rejected message, which went back into the ads buffer for a retry,
        // along with an empty misc buffer.
        assertEquals(mapOf("ads" to listOf(retried), "misc" to emptyList()), manager.flushMessageBuffers().envelopes)
    }

    @Test
    fun aBatchWhoseSendFailsStaysBufferedWithItsReference() {
        // The socket is closed as soon as its port is read, so nothing in the test listens there
        // and the send fails.
        val port = ServerSocket(0).use { it.localPort }
        val links = proxy<ConfigurationProvider> { name, _ ->
            if (name != "getServiceConfiguration") error(name)
            Single.just(HttpEnvelopeConfiguration(HttpEnvelopeClientDefinition(endpoints = mapOf("send" to Link("http://localhost:$port/send", method = "POST")))))
        }
        // Io work runs on the single thread of a known executor, so the test can wait for it
        // below.
        val io = Executors.newSingleThreadExecutor()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(io) }
        try {
            // The last proxy hands back a transformer that passes each Single through unchanged,
            // and the other collaborators throw on any call.
            val client = DefaultHttpEnvelopeClient(links, proxy { n, _ -> error(n) }, proxy { n, _ -> error(n) }, proxy { _, _ -> SingleTransformer<Any, Any> { it } })
            // A limit of 1 makes the first message send at once.
            val manager = manager(client, 1, "ads")
            val message = message("ads")
            table.addOrIncrement("s1", "t1")

            manager.sendMessage(message).blockingGet()
            // An empty task on the same single thread runs only after the queued send has
            // finished, so the assertions see its outcome.
            io.submit { }.get()
            // The failed send leaves the reference count at 1 instead of settling it.
            assertEquals(1, table.getReference("s1")?.unackedMessageCount)
            assertEquals(mapOf("ads" to listOf(message)), manager.flushMessageBuffers().envelopes)
        } finally {
            // Restores the default schedulers for later tests and stops the executor even when an
            // assertion fails.
            RxJavaPlugins.reset()
            io.shutdownNow()
        }
    }
}
