/*
 * Checks the socket layer. The connection helper reads incoming frames into envelopes typed by
 * their urn, and the socket manager uses the client's connection state to decide for each message
 * whether to refuse, hold or send it. The subject template of each message is filled before it
 * goes out. Receipts fed back through the captured listener finalize delivered messages or resend
 * rejected ones, and a connection failure reports the messages still pending. The manager shares
 * the session reference table, so its counts show which messages are settled.
 */
package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.eventedge.QueueReadyMessage
import com.jalnovo.sdk.eventedge.messages.controlframes.ReceivedAcknowledgement
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.eventedge.AcknowledgementsFinalized
import com.jalnovo.sdk.internal.eventedge.ConnectionClosedState
import com.jalnovo.sdk.internal.eventedge.DefaultEnvelopeStatusTransformer
import com.jalnovo.sdk.internal.eventedge.SessionReferenceTable_Factory
import com.jalnovo.sdk.internal.eventedge.db.DBModule
import com.jalnovo.sdk.internal.eventedge.messages.controlframes.ReceivedStatus
import com.jalnovo.sdk.internal.events.RawEmitter
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.sockets.handler.DefaultSocketConnectionHelper
import com.jalnovo.sdk.internal.sockets.handler.EncryptedSocketConnectionEventHandler
import com.jalnovo.sdk.internal.sockets.processors.InternalUrnTypeMappings
import com.jalnovo.sdk.sockets.ErrorData
import com.jalnovo.sdk.sockets.PairingServerChallenge
import com.jalnovo.sdk.sockets.ReconnectData
import com.jalnovo.sdk.sockets.SocketConnectionState
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.jalnovo.sdk.internal.proxy
import com.jalnovo.sdk.internal.testBootstrap

@RunWith(RobolectricTestRunner::class)
class SocketLayerTest {

    /**
     * Only the bootstrap configuration is answered, and any other configuration call throws.
     */
    private val configuration = proxy<ConfigurationProvider> { name, _ -> if (name == "getBootstrapConfiguration") testBootstrap else error(name) }
    private val transaction = ServiceTransaction(OkHttpClient())
    /**
     * All of the handler's collaborators throw on any call, so only frame parsing is exercised.
     */
    private val helper = DefaultSocketConnectionHelper(
        EncryptedSocketConnectionEventHandler(testBootstrap, configuration, proxy { n, _ -> error(n) }, proxy { n, _ -> error(n) },
            proxy { n, _ -> error(n) }, proxy { n, _ -> error(n) }, proxy { n, _ -> error(n) }),
        proxy { n, _ -> error(n) }, configuration, InternalUrnTypeMappings()
    )

    @Test
    fun socketFramesAreReadIntoEnvelopesByTheirType() {
        val id = "0f8fad5b-d9cb-469f-a165-70867728950e"
        val reconnect = helper.processIncomingMessage(transaction,
            """{"specversion":"1.0","id":"$id","type":"urn:dss:event:edge:sdk:reconnect","source":"edge","schemaurl":null,
               "time":"2024-05-01T10:00:00.000Z","data":{"region":"eu"},"extra":1}""")
        assertEquals(ReconnectData("eu"), reconnect.data)
        // A null schemaurl is read as an empty string, and the unknown extra key is ignored.
        assertEquals(listOf(id, "edge", ""), listOf(reconnect.id, reconnect.source, reconnect.schemaUrl))
        // The ISO time is read into milliseconds since the epoch.
        assertEquals(1714557600000, reconnect.time.millis)

        // data comes before type here: it is typed once the whole frame is read
        fun read(type: String, data: String) = helper.processIncomingMessage(transaction, """{"data":$data,"type":"$type"}""").data
        // The data of an unauthenticated frame becomes ErrorData built from its code and
        // description.
        assertEquals(ErrorData("access-token.invalid", "expired"),
            read("urn:dss:transport:edge:event:unauthenticated", """{"code":"access-token.invalid","description":"expired"}"""))
        assertEquals(PairingServerChallenge("v1", "c1"),
            read("urn:dss:event:edge:sdk:pairingServerChallenge", """{"verification":"v1","challengeCode":"c1"}"""))
        // A type with no mapping leaves its data as a plain map.
        assertEquals(mapOf("k" to "v"), read("urn:unknown", """{"k":"v"}"""))
        // An id that is not a UUID is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { helper.processIncomingMessage(transaction, """{"id":"not-a-uuid"}""") }
    }

    @Test
    fun messagesAreRefusedBufferedOrSentByConnectionStateAndSettledByReceipts() {
        // The client proxy reads this on each call, so changing it moves the manager between
        // connection states.
        var connection = SocketConnectionState.closed
        val sent = mutableListOf<String>()
        val stateChanged = RawEmitter<SocketConnectionState>()
        lateinit var listener: SocketClient.EdgeMessageListener
        // Captures the listener the manager registers so receipts can be fed to it, and records
        // every serialized message sent.
        val client = proxy<SocketClient> { name, args ->
            when (name) {
                "getConnectionState" -> connection
                "getOnConnectionStateChanged" -> stateChanged
                "addListener" -> { listener = args[0] as SocketClient.EdgeMessageListener; null }
                "sendMessage" -> Completable.fromAction { sent += args[0] as String }
                else -> error(name)
            }
        }
        val dao = DBModule.provideSessionReferenceDao(DBModule.provideSessionReferenceDB(RuntimeEnvironment.getApplication()))
        // Dispatchers.Unconfined starts the table's work on the calling thread instead of a pool.
        val table = SessionReferenceTable_Factory.newInstance(dao, configuration, Dispatchers.Unconfined)
        val manager = DefaultSocketManager(client, Provider { transaction }, configuration,
            object : EventSubjectUpdater {
                // Replaces the session placeholder with s1, so sent subjects read sessionId=s1.
                override fun updateSubject(transaction: ServiceTransaction, subject: String) =
                    Single.just(subject.replace("{sdkSessionIdSubject}", "s1"))
            },
            proxy { n, _ -> error(n) }, table, proxy { n, _ -> error(n) }, proxy { n, _ -> error(n) },
            DefaultEnvelopeStatusTransformer(), proxy { n, _ -> error(n) }, Provider { null })
        val finalized = mutableListOf<AcknowledgementsFinalized>()
        manager.onAcknowledgementsFinalized.addEventHandler { finalized += it }
        val closed = mutableListOf<ConnectionClosedState>()
        manager.onClosedUnexpectedly().addEventHandler { closed += it }
        // Each send first adds a reference for s1 with token tok and then returns the
        // acknowledgement, which is null while the message is pending.
        fun send(id: String, type: String = "urn:x") = manager.sendMessage(
            QueueReadyMessage(MessageEnvelope(id = id, type = type, subject = "sessionId={sdkSessionIdSubject}"), "s1", "misc", false)
                .also { table.addOrIncrement("s1", "tok") }
        ).blockingGet().acknowledgement
        // Feeds a received frame for the given id and status through the helper to the captured
        // listener.
        fun receipt(id: String, status: String) = listener.onMessage(helper.processIncomingMessage(transaction,
            """{"type":"urn:dss:transport:edge:event:received","data":{"eventId":"$id","status":"$status"}}"""))

        // While closed, the message is refused at once, and the reference raised to 1 just before
        // it is removed again.
        assertEquals(ReceivedStatus.sdkUndeliverable, send("a")!!.status)
        assertNull(table.getReference("s1"))

        connection = SocketConnectionState.connecting
        // While connecting, the message is held without an acknowledgement and nothing reaches the
        // client.
        assertNull(send("b"))
        assertEquals(emptyList<String>(), sent)
        connection = SocketConnectionState.connected
        // The connected event releases the held b, and c then goes out straight away; both carry
        // the filled subject.
        stateChanged.emit(SocketConnectionState.connected)
        assertNull(send("c", "urn:dss:transport:edge:event:filter:subscribe"))
        assertEquals(listOf("b" to "sessionId=s1", "c" to "sessionId=s1"),
            sent.map { EdgeMoshi.deserialize<MessageEnvelope>(it, MessageEnvelope::class.java)!!.let { e -> e.id to e.subject } })

        receipt("b", "delivered.sync")
        // A delivered receipt for b finalizes it with deliveredSync.
        assertEquals(listOf(AcknowledgementsFinalized(listOf(ReceivedAcknowledgement("b", ReceivedStatus.deliveredSync)))), finalized)
        receipt("c", "rejected.internal-failure")
        // The rejected receipt for c resends it, which makes a third send, and finalizes nothing.
        assertEquals(3, sent.size)
        assertEquals(1, finalized.size)

        send("d")
        // The failure reports d as pending under misc, while c, resent and not yet receipted, is
        // not listed.
        stateChanged.emit(SocketConnectionState.failed)
        assertEquals(listOf(mapOf("misc" to listOf("d"))), closed.map { state -> state.envelopes.mapValues { it.value.map { m -> m.envelope.id } } })
    }
}
