/*
 * Checks that DefaultEventEdgeConnectionManager fills subject placeholders, sends over the socket
 * first, and switches to HTTP when the socket reports an unexpected close. The socket and HTTP
 * transports are reflection proxies answered by one function that logs each call under the
 * transport's name. Both transports share the closedUnexpectedly emitter, so the test can fire the
 * close itself and then read the ordered call log.
 */
package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.eventedge.ConnectionType
import com.jalnovo.sdk.eventedge.MessageEnqueueStatus
import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.eventedge.QueueReadyMessage
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.events.RawEmitter
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.sockets.EventSubjectUpdater
import com.jalnovo.sdk.internal.sockets.SocketManager
import com.jalnovo.sdk.internal.sockets.processors.InternalUrnTypeMappings
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.session.SessionInfoExtension
import com.jalnovo.sdk.sockets.SocketConnectionState
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.jalnovo.sdk.internal.proxy
import com.jalnovo.sdk.internal.testBootstrap

@RunWith(RobolectricTestRunner::class)
class EventEdgeConnectionManagerTest {

    private val calls = mutableListOf<String>()
    /**
     * Shared by both transports; emitting on it simulates an unexpected socket close.
     */
    private val closedUnexpectedly = RawEmitter<ConnectionClosedState>()

    /**
     * Method names not handled here fail through error, so an unexpected call on a transport
     * surfaces as a failure.
     */
    private fun transport(name: String): (String, Array<Any?>) -> Any? = { method, args ->
        when (method) {
            "getOnConnectionStateChanged" -> RawEmitter<SocketConnectionState>()
            "getOnAcknowledgementsFinalized" -> RawEmitter<AcknowledgementsFinalized>()
            "onClosedUnexpectedly" -> closedUnexpectedly
            "sendMessage" -> (args[0] as QueueReadyMessage).let {
                // Logs the final subject so the test can see how the placeholders were filled.
                calls += "$name ${it.envelope.subject}"
                // Reports the message as enqueued under its envelope's own id.
                Single.just(MessageEnqueueStatus(null, it.envelope.id))
            }
            "restoreState" -> Completable.complete().also { calls += "$name restore ${(args[0] as ConnectionClosedState).envelopes.keys}" }
            "resume" -> Completable.complete().also { calls += "$name resume" }
            else -> error(method)
        }
    }

    @Test
    fun subjectsAreFilledAndAnUnexpectedSocketCloseFallsBackToHttpOnce() {
        val types = mutableListOf<ConnectionType>()
        // Only getBootstrapConfiguration and getAccessToken are answered; the remaining proxies
        // throw on any call.
        val manager = DefaultEventEdgeConnectionManager(
            proxy<ConfigurationProvider> { name, _ -> if (name == "getBootstrapConfiguration") testBootstrap else error(name) },
            proxy<SocketManager>(transport("socket")), proxy<HttpEnvelopeManager>(transport("http")),
            proxy { name, _ -> error(name) }, { ServiceTransaction(OkHttpClient()) },
            object : EventSubjectUpdater {
                // Replaces the session placeholder with s1 and the profile placeholder with an
                // empty string.
                override fun updateSubject(transaction: ServiceTransaction, subject: String) =
                    Single.just(subject.replace("{sdkSessionIdSubject}", "s1").replace("{profileIdSubject}", ""))
            },
            { proxy<SessionInfoExtension> { name, _ -> error(name) } },
            proxy<AccessTokenProvider> { name, _ -> if (name == "getAccessToken") Single.just("tok") else error(name) },
            InternalUrnTypeMappings()
        )
        // Records every connection type change in order.
        manager.onConnectionTypeChanged.addEventHandler { types += it }
        val transaction = ServiceTransaction(OkHttpClient())
        // Each send targets the client subject, which the manager combines with the session
        // subject into sessionId=s1,client.
        fun send() = manager.sendMessage(transaction, QueueReadyMessage(MessageEnvelope(), "s1", "misc", false), "client").blockingGet()

        // The first send goes over the socket.
        send()
        // The first close carries a misc backlog, which is restored into HTTP before HTTP resumes.
        closedUnexpectedly.emit(ConnectionClosedState(mapOf("misc" to emptyList())))
        // A second close causes no further restore or resume, so the fallback happens once.
        closedUnexpectedly.emit(ConnectionClosedState())
        send()

        // Expected order: socket send, HTTP restore of the misc key, HTTP resume, then the HTTP
        // send.
        assertEquals(listOf("socket sessionId=s1,client", "http restore [misc]", "http resume", "http sessionId=s1,client"), calls)
        // Handlers see none, http, then none, and the type reads none afterwards even though the
        // last send went over HTTP.
        assertEquals(listOf(ConnectionType.none, ConnectionType.http, ConnectionType.none), types)
        assertEquals(ConnectionType.none, manager.connectionType)
    }
}
