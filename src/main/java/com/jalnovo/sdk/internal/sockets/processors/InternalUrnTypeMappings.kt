/*
 * Holds the lookup from event urn strings to the Java types their payloads deserialize into. A
 * fixed map covers the built-in control frames and age-verification events and is exposed
 * read-only through a getter. A separate mutable map starts empty and lets other code register
 * more urn types.
 */
package com.jalnovo.sdk.internal.sockets.processors

import com.jalnovo.sdk.eventedge.messages.controlframes.ReceivedAcknowledgement
import com.jalnovo.sdk.internal.eventedge.messages.controlframes.OffdeviceTokenRefreshMessageV2
import com.jalnovo.sdk.internal.eventedge.messages.controlframes.TokenRefreshMessage
import com.jalnovo.sdk.internal.eventedge.messages.controlframes.socket.AuthenticationMessage
import com.jalnovo.sdk.internal.eventedge.messages.events.ageverification.RedeemCompletedMessage
import com.jalnovo.sdk.internal.eventedge.messages.events.ageverification.RedeemErroredMessage
import com.jalnovo.sdk.internal.eventedge.messages.events.ageverification.RequestCompletedMessage
import com.jalnovo.sdk.internal.eventedge.messages.events.ageverification.RequestErroredMessage
import java.lang.reflect.Type
import javax.inject.Inject

internal class InternalUrnTypeMappings @Inject constructor() {

    /**
     * Keys must match incoming urn strings exactly. The redeem-completed key is the same literal
     * that AgeVerificationEventProcessor compares against to decide whether to reauthorize, so a
     * change on one side breaks that path.
     */
    private val internalUrnTypeMappings: Map<String, Type> = mapOf(
        "urn:dss:event:edge:sdk:token:refresh" to TokenRefreshMessage::class.java,
        "urn:dss:event:edge:sdk:sessionAuthentication:v2" to AuthenticationMessage::class.java,
        "urn:dss:event:offDeviceLogin:refresh:v2" to OffdeviceTokenRefreshMessageV2::class.java,
        "urn:dss:event:age-verification:redeem:completed" to RedeemCompletedMessage::class.java,
        "urn:dss:event:age-verification:redeem:errored" to RedeemErroredMessage::class.java,
        "urn:dss:event:age-verification:request:completed" to RequestCompletedMessage::class.java,
        "urn:dss:event:age-verification:request:errored" to RequestErroredMessage::class.java,
        "urn:dss:transport:edge:event:received" to ReceivedAcknowledgement::class.java,
    )

    /**
     * Returns the same fixed map each time, and its declared Map type offers no mutation methods.
     */
    val internalTypesForDeserialization: Map<String, Type>
        get() = internalUrnTypeMappings

    // additional urn to class mappings are added via this mutable map
    val customTypesForDeserialization: MutableMap<String, Type> = mutableMapOf()
}
