/*
 * Handles a token-refresh message by fetching the current session and forcing an access-context
 * update when the message targets that session. The payload reason is recorded on the transaction
 * first. The session lookup, filter and update then run as one chain.
 */
package com.jalnovo.sdk.internal.sockets.processors

import android.annotation.SuppressLint
import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.internal.eventedge.messages.controlframes.TokenRefreshMessage
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.token.AccessContextUpdater
import com.jalnovo.sdk.session.SessionInfoExtension
import javax.inject.Inject
import javax.inject.Provider

internal class TokenRefreshEventProcessor @Inject constructor(
    private val accessContextUpdater: AccessContextUpdater,
    private val transactionProvider: Provider<ServiceTransaction>,
    private val manager: SessionInfoExtension,
) {

    @SuppressLint("CheckResult")
    fun process(message: MessageEnvelope) {
        val transaction = transactionProvider.get()
        val tokenRefreshEvent = message.data as? TokenRefreshMessage ?: return
        transaction.addCustomDustField("reason", tokenRefreshEvent.reason)

        manager.getSession(transaction, false)
            .filter {
                // A null sessionId in the message matches any session. Otherwise the ids must be
                // equal, and a mismatch completes without an update.
                it.sessionId == tokenRefreshEvent.sessionId || tokenRefreshEvent.sessionId == null
            }
            .flatMapSingle {
                accessContextUpdater.getOrUpdate(transaction, true)
            }.subscribe(
                {},
                {}
            )
    }
}
