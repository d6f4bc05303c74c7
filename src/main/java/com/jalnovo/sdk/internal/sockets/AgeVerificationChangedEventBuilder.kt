/*
 * Maps an age-verification event URN to a newly constructed message of the matching kind, returned
 * as an AgeVerificationChangedEvent.
 */
package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.internal.eventedge.messages.events.ageverification.RedeemCompletedMessage
import com.jalnovo.sdk.internal.eventedge.messages.events.ageverification.RedeemErroredMessage
import com.jalnovo.sdk.internal.eventedge.messages.events.ageverification.RequestCompletedMessage
import com.jalnovo.sdk.internal.eventedge.messages.events.ageverification.RequestErroredMessage
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.session.AgeVerificationChangedEvent

/** The data of an age-verification message, made into the event that the message type names. */
internal class AgeVerificationChangedEventBuilder {
    /**
     * Compares the exact type string. Four URNs are known, completed and errored for both redeem
     * and request. Any other value, including a differently cased one, yields null.
     */
    fun build(transaction: ServiceTransaction, type: String): AgeVerificationChangedEvent? = when (type) {
        "urn:dss:event:age-verification:redeem:completed" -> RedeemCompletedMessage()
        "urn:dss:event:age-verification:redeem:errored" -> RedeemErroredMessage()
        "urn:dss:event:age-verification:request:completed" -> RequestCompletedMessage()
        "urn:dss:event:age-verification:request:errored" -> RequestErroredMessage()
        else -> null
    }
}
