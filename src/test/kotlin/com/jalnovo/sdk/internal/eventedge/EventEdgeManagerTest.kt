/*
 * Checks DefaultEventEdgeManager's lifecycle and event delivery. Its connection, storage and
 * configuration are reflection proxies, while a real SessionReferenceTable sits over the
 * Robolectric database and a shared call log records proxy activity. The first test walks through
 * refusal while suspended, resume with stored envelopes, sending, counting of unacknowledged
 * messages, and suspend with persistence. The second checks that incoming envelopes whose types
 * have no reserved handler reach onEventsAvailable listeners, in order.
 */
package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.configuration.eventedge.EnvelopeCategoryConfiguration
import com.jalnovo.sdk.eventedge.MessageEnqueueStatus
import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.eventedge.QueueReadyMessage
import com.jalnovo.sdk.internal.configuration.Configuration
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.configuration.Services
import com.jalnovo.sdk.internal.eventedge.configuration.eventedge.EnvelopeConfiguration
import com.jalnovo.sdk.internal.eventedge.db.DBModule
import com.jalnovo.sdk.internal.eventedge.eventedge.EventEdgeConfiguration
import com.jalnovo.sdk.internal.eventedge.messages.controlframes.ReceivedStatus
import com.jalnovo.sdk.internal.eventedge.messages.events.socket.SubscribeMessage
import com.jalnovo.sdk.internal.events.RawEmitter
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.sockets.processors.AgeVerificationEventProcessor
import com.jalnovo.sdk.internal.sockets.processors.ExchangeRefreshTokenEventProcessor
import com.jalnovo.sdk.internal.sockets.processors.InternalUrnTypeMappings
import com.jalnovo.sdk.internal.sockets.processors.TokenRefreshEventProcessor
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.orchestration.common.Device
import com.jalnovo.sdk.orchestration.common.Location
import com.jalnovo.sdk.orchestration.common.Session
import com.jalnovo.sdk.session.SessionInfoExtension
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.jalnovo.sdk.internal.proxy
import com.jalnovo.sdk.internal.testBootstrap

@RunWith(RobolectricTestRunner::class)
class EventEdgeManagerTest {

    /**
     * A session with id s1, which the session proxy returns and under which the reference table
     * counts messages.
     */
    private val session = Session(Device(), emptyList(), true, false, Location(), "s1", account = null, profile = null,
        preferredMaturityRating = null, homeLocation = null, portabilityLocation = null, sessionIdentity = null, features = null)
    /**
     * Ordered log of resume, send and save calls made on the proxies.
     */
    private val calls = mutableListOf<String>()
    /**
     * A real DAO, so unacknowledged counts are written and read back through the table.
     */
    private val dao = DBModule.provideSessionReferenceDao(DBModule.provideSessionReferenceDB(RuntimeEnvironment.getApplication()))

    /**
     * One message with an empty envelope per category, keyed by that category's name.
     */
    private fun envelopes(vararg categories: String) =
        categories.associateWith { listOf(QueueReadyMessage(MessageEnvelope(), "s1", it, false)) }

    /**
     * The event processors get dependencies that throw on use, so routing an event to one of them
     * shows up as an error; only access tokens, the session and a null session id are answered.
     */
    private fun manager(connection: EventEdgeConnectionManager, provider: ConfigurationProvider, storage: EnvelopeStorage, table: SessionReferenceTable): DefaultEventEdgeManager {
        val transactions = { ServiceTransaction(OkHttpClient()) }
        val tokens = proxy<AccessTokenProvider> { name, _ -> if (name == "getAccessToken") Single.just("tok") else error(name) }
        val sessionInfo = proxy<SessionInfoExtension> { name, _ -> if (name == "getSession") Single.just(session) else error(name) }
        return DefaultEventEdgeManager(transactions, connection,
            TokenRefreshEventProcessor(proxy { n, _ -> error(n) }, transactions, sessionInfo),
            ExchangeRefreshTokenEventProcessor(transactions, tokens, proxy { n, _ -> error(n) }, proxy { n, _ -> error(n) }),
            AgeVerificationEventProcessor(transactions, proxy { n, _ -> error(n) }),
            table, storage, provider, { sessionInfo }, tokens, InternalUrnTypeMappings(), proxy { n, _ -> if (n == "getSessionId") null else error(n) })
    }

    @Test
    fun messagesAreRefusedWhileSuspendedAndQueuedByCategoryAfterResume() {
        // Only ads is configured, with canPersist set, and outbound sending is enabled.
        val configuration = Configuration(services = Services(eventEdge = EventEdgeConfiguration(envelope = EnvelopeConfiguration(
            mapOf("ads" to EnvelopeCategoryConfiguration("ads", canPersist = true)), outboundEnabled = true))))
        // Answers the bootstrap, the cached configuration and the configuration fetch with the
        // same configuration.
        val provider = proxy<ConfigurationProvider> { name, _ ->
            when (name) {
                "getBootstrapConfiguration" -> testBootstrap
                "getCachedConfiguration" -> configuration
                "getConfiguration" -> Single.just(configuration)
                else -> error(name)
            }
        }
        // resume logs which stored categories it received, and suspend hands back backlogs for ads
        // and misc.
        val connection = proxy<EventEdgeConnectionManager> { name, args ->
            when (name) {
                "getOnEventsAvailable", "getOnAcknowledgementsFinalized", "getOnConnectionTypeChanged" -> RawEmitter<Any>()
                "resume" -> Single.just(true).also { calls += "resume ${(args[1] as ConnectionClosedState).envelopes.keys}" }
                "sendMessage" -> (args[1] as QueueReadyMessage).let {
                    // Logs category and envelope type, which is the message's URN.
                    calls += "send ${it.envelopeCategory} ${it.envelope.type}"
                    Single.just(MessageEnqueueStatus(null, it.envelope.id))
                }
                "suspend" -> Single.just(ConnectionClosedState(envelopes("ads", "misc")))
                else -> error(name)
            }
        }
        // Loading returns ads and gone; any other call is treated as a save, which logs the
        // categories written.
        val storage = proxy<EnvelopeStorage> { name, args ->
            when (name) {
                "loadEnvelopes" -> Single.just(envelopes("ads", "gone"))
                else -> Completable.complete().also { calls += "save ${(args[0] as Map<*, *>).keys}" }
            }
        }
        // The table reads configuration through the same provider and does its database work on
        // the IO dispatcher.
        val table = SessionReferenceTable(dao, provider, Dispatchers.IO)
        val manager = manager(connection, provider, storage, table)
        val message = SubscribeMessage(listOf("s"), "t")

        // Before resume the manager is suspended, so the message is refused with an
        // sdkUndeliverable acknowledgement.
        val refused = manager.sendMessage(message, null, "ads", false).blockingGet().acknowledgement
        // The refusal carries the detail EventEdge suspended.
        assertEquals(ReceivedStatus.sdkUndeliverable to "EventEdge suspended", refused?.status to refused?.details)

        // Of the loaded ads and gone backlogs, only ads reaches the connection, as the resume
        // [ads] log entry shows.
        manager.resume(false).blockingAwait()
        // After resume a send is accepted and returns no acknowledgement.
        assertEquals(null, manager.sendMessage(message, null, "ads", false).blockingGet().acknowledgement)
        // An unknown category is still sent, and is logged as misc.
        manager.sendMessage(message, "client", "unknown", false).blockingGet()
        // Both accepted sends count as unacknowledged for session s1.
        assertEquals(2, table.getReference("s1")?.unackedMessageCount)

        // Suspend returns ads and misc backlogs, but only ads is saved, matching the one category
        // configured with canPersist.
        manager.suspend().blockingGet()
        // The full expected order of resume, both sends and the save.
        assertEquals(listOf("resume [ads]", "send ads ${message.urn}", "send misc ${message.urn}", "save [ads]"), calls)
    }

    @Test
    fun eventsWithoutAReservedHandlerReachListeners() {
        // Only the bootstrap configuration is answered.
        val provider = proxy<ConfigurationProvider> { name, _ -> if (name == "getBootstrapConfiguration") testBootstrap else error(name) }
        val incoming = RawEmitter<List<MessageEnvelope>>()
        // incoming is the connection's event source, and the other emitters are inert.
        val connection = proxy<EventEdgeConnectionManager> { name, _ -> if (name == "getOnEventsAvailable") incoming else RawEmitter<Any>() }
        // This storage proxy answers no calls.
        val manager = manager(connection, provider, proxy { n, _ -> error(n) }, SessionReferenceTable(dao, provider, Dispatchers.IO))
        val received = mutableListOf<String?>()
        manager.onEventsAvailable.addEventHandler { events -> events.forEach { received += it.type } }

        // Both types sit outside the reserved handlers, so both envelopes pass through.
        incoming.emit(listOf(MessageEnvelope(type = "urn:app:event:one"), MessageEnvelope(type = "urn:app:event:two")))
        // Listeners receive the types in the order they were emitted.
        assertEquals(listOf("urn:app:event:one", "urn:app:event:two"), received)
    }
}
