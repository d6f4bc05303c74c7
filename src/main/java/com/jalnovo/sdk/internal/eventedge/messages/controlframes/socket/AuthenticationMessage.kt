/*
 * Carries a session's id, access token and client context to the socket, tagged through
 * MessageData with the authentication urn and schema below.
 */
package com.jalnovo.sdk.internal.eventedge.messages.controlframes.socket

import com.jalnovo.sdk.events.messages.MessageData
import com.jalnovo.sdk.internal.eventedge.fedcontext.ApplicationContext
import com.jalnovo.sdk.internal.eventedge.fedcontext.DeviceContext
import com.jalnovo.sdk.internal.eventedge.fedcontext.SdkContext
import com.squareup.moshi.JsonClass

/** Authenticates a session on the socket. */
@JsonClass(generateAdapter = true)
data class AuthenticationMessage(
    val sessionId: String,
    val accessToken: String,
    val application: ApplicationContext,
    val device: DeviceContext,
    val sdk: SdkContext
) : MessageData(SESSION_AUTHENTICATION_URN, SESSION_AUTHENTICATION_SCHEMA)

/**
 * SessionAuthenticationMessage passes these same two constants to MessageData, so both classes
 * carry one urn and schema.
 */
internal const val SESSION_AUTHENTICATION_URN = "urn:dss:event:edge:sdk:sessionAuthentication:v2"
internal const val SESSION_AUTHENTICATION_SCHEMA =
    "https://schemas.example/schema-registry/blob/master/event/edge/sdk/session-authentication.oas2.yaml"
