/*
 * Builds the body of the activeSession GraphQL request. init pairs the fixed query text with an
 * empty variables object. operationName defaults to the same constant the query uses for its own
 * name, so the two match unless a caller passes another name.
 */
package com.jalnovo.sdk.orchestration.common

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The GraphQL request for the active session.
 */
@Keep
@JsonClass(generateAdapter = true)
data class SessionRequest(
    val query: String,
    val variables: SessionRequestVariables,
    val operationName: String = OPERATION_NAME
) : com.jalnovo.sdk.internal.graphql.GraphQlRequest<SessionRequestVariables> {
    companion object {
        const val OPERATION_NAME = "activeSession"

        /** Asks for each field of [Session]; parts that hold no fields ask only for their type name. */
        private val QUERY = """
            query $OPERATION_NAME {
              activeSession {
                device { __typename } entitlements inSupportedLocation isSubscriber
                location { __typename } sessionId experiments { __typename }
                account { id } profile { id parentalControls { liveAndUnratedContent { enabled } } }
                partnerName preferredMaturityRating { __typename } homeLocation { __typename }
                portabilityLocation { __typename } sessionIdentity { id }
                features { coPlay download noAds }
              }
            }
        """.trimIndent()

        /**
         * QUERY is private, so this is how callers get a request that carries it; each call makes
         * a new instance.
         */
        fun init(): SessionRequest = SessionRequest(QUERY, SessionRequestVariables())
    }
}
