package com.jalnovo.sdk.internal.telemetry

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.eventedge.EventEdgeManager
import com.jalnovo.sdk.internal.eventedge.SessionReferenceTable
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.session.SessionInfoExtension

import io.reactivex.Completable

import javax.inject.Provider

import kc0.g_2

import javax.inject.Inject

class DefaultTelemetryManager @Inject constructor(
    private val eventEdgeManager: EventEdgeManager,
    private val sessionReferenceTable: SessionReferenceTable,
    private val sessionInfoProvider: Provider<SessionInfoExtension>,
    private val transactionProvider: Provider<ServiceTransaction>,
    private val accessTokenProvider: AccessTokenProvider,
    private val configurationProvider: ConfigurationProvider
) : TelemetryManager {
    /**
     * Suspension only goes through the event edge. The session reference table is left as it is,
     * unlike in resume.
     */
    override fun suspend(): Completable {
        return eventEdgeManager.suspend().E().L(o80.a_2.c())
    }

    override fun resume(resetConnection: Boolean): Completable {
        val transaction = transactionProvider.get()
        // Each call takes a fresh transaction. The session it returns supplies the sessionId whose
        // reference table is restored before the event edge resumes with resetConnection.
        return sessionInfoProvider.get().getSession(transaction, true)
            .y { session ->
                g_2.c {
                    sessionReferenceTable.restoreTable(session.sessionId)
                }.d(
                    eventEdgeManager.resume(resetConnection)
                )
            }.L(o80.a_2.c())
    }
}
