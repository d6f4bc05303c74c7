/*
 * Pauses and resumes the event-edge connection as Completables subscribed on the IO scheduler.
 * Resume looks up the current session through a fresh transaction, restores the session reference
 * table for that session id, and only then resumes the event-edge manager.
 */
package com.jalnovo.sdk.internal.telemetry

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.eventedge.EventEdgeManager
import com.jalnovo.sdk.internal.eventedge.SessionReferenceTable
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.session.SessionInfoExtension

import io.reactivex.Completable

import javax.inject.Provider

import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxCompletable

import javax.inject.Inject

class DefaultTelemetryManager @Inject constructor(
    private val eventEdgeManager: EventEdgeManager,
    private val sessionReferenceTable: SessionReferenceTable,
    private val sessionInfoProvider: Provider<SessionInfoExtension>,
    private val transactionProvider: Provider<ServiceTransaction>,
    private val accessTokenProvider: AccessTokenProvider,
    private val configurationProvider: ConfigurationProvider
) : TelemetryManager {
    override fun suspend(): Completable {
        // The element emitted by eventEdgeManager.suspend() is discarded; only completion or error
        // reaches the caller.
        return eventEdgeManager.suspend().ignoreElement().subscribeOn(Schedulers.io())
    }

    override fun resume(resetConnection: Boolean): Completable {
        // The transaction is taken when resume() is called, not when the Completable is
        // subscribed.
        val transaction = transactionProvider.get()
        return sessionInfoProvider.get().getSession(transaction, true)
            .flatMapCompletable { session ->
                rxCompletable {
                    // Inside rxCompletable, so andThen subscribes to eventEdgeManager.resume only
                    // after the restore finishes; a failed restore skips the resume.
                    sessionReferenceTable.restoreTable(session.sessionId)
                }.andThen(
                    eventEdgeManager.resume(resetConnection)
                )
            }.subscribeOn(Schedulers.io())
    }
}
