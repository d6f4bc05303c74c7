/*
 * Reacts to age-verification socket messages by forwarding each event to the session API's
 * age-verification stream, reauthorizing the session first when the message type is
 * redeem-completed. It looks up the session extension and keeps only AgeVerificationChangedEvent
 * payloads. The emit happens in the success callback, so it waits until reauthorization has
 * finished.
 */
package com.jalnovo.sdk.internal.sockets.processors

import android.annotation.SuppressLint
import com.jalnovo.sdk.eventedge.MessageEnvelope
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.plugin.ExtensionInstanceProvider
import com.jalnovo.sdk.session.AgeVerificationChangedEvent
import com.jalnovo.sdk.session.DefaultSessionApi
import com.jalnovo.sdk.session.SessionApi
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider

internal class AgeVerificationEventProcessor @Inject constructor(
    private val transactionProvider: Provider<ServiceTransaction>,
    private val extensionProvider: ExtensionInstanceProvider,
) {

    @SuppressLint("CheckResult")
    fun process(message: MessageEnvelope) {
        val extension = extensionProvider.get(SessionApi::class.java)
        val sessionApi = extension as? DefaultSessionApi
        // Messages whose data is null or of another type return here before anything is
        // subscribed.
        val ageVerificationEvent = message.data as? AgeVerificationChangedEvent ?: return
        val reauthorize = if (message.type == "urn:dss:event:age-verification:redeem:completed") {
            // If the extension is not a DefaultSessionApi, sessionApi is null, so an
            // already-completed Completable keeps the chain going, but the emit below then does
            // nothing.
            sessionApi?.reauthorize() ?: Completable.complete()
        } else {
            Completable.complete()
        }

        reauthorize
            .subscribe(
                { sessionApi?.onAgeVerificationChanged?.emit(ageVerificationEvent) },
                {}
            )
    }
}
