/*
 * Keeps a URL pattern, built once per class, and two fixed allow-lists built per instance: one of
 * edge message type URNs and one of data content types.
 */
package com.jalnovo.sdk.internal.sockets

import java.util.regex.Pattern
import javax.inject.Inject

/**
 * Holds the message types and data content types that are accepted from the edge.
 *
 */
internal class EdgeMessageValidator @Inject constructor() {
    companion object {
        private val URL_PATTERN = Pattern.compile("((http|https)://)(www.)?" +
                "[a-zA-Z0-9@:%._\\+~#?&//=]{2,256}\\.[a-z]" +
                "{2,6}\\b([-a-zA-Z0-9@:%._\\+~#?&//=]*)")
    }

    /**
     * Eleven exact URN strings covering reconnect, login and token refresh, authentication state,
     * age-verification results and one exposure event.
     */
    private val authorizedMessageTypes = listOf("urn:dss:event:edge:sdk:reconnect",
            "urn:dss:transport:edge:event:unauthenticated",
            "urn:dss:event:offDeviceLogin:refresh:v2",
            "urn:dss:event:edge:sdk:token:refresh",
            "urn:dss:event:age-verification:redeem:completed",
            "urn:dss:event:age-verification:redeem:errored",
            "urn:dss:event:age-verification:request:completed",
            "urn:dss:event:age-verification:request:errored",
            "urn:dss:event:edge:sdk:authentication",
            "urn:dss:transport:edge:event:authenticated",
            "urn:dss:event:weaponx:exposure")

    /**
     * The JSON entry includes the charset parameter, so a bare application/json string is a
     * different value from this entry.
     */
    private val authorizedDataContentTypes = listOf("application/json; charset=utf-8",
                                                    "application/protobuf")
}
