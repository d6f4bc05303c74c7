package com.jalnovo.sdk.content

import com.jalnovo.sdk.internal.device.DeviceGrant
import com.jalnovo.sdk.orchestration.common.Session
import com.jalnovo.sdk.service.ErrorReason
import com.jalnovo.sdk.token.AccessContext
import com.squareup.moshi.JsonClass

/** A GraphQL answer: its data, its errors and the SDK's extension. */
@JsonClass(generateAdapter = true)
data class GraphQlResponse<T>(
    val data: T? = null,
    val errors: List<GraphQlError> = emptyList(),
    val extensions: GraphQlExtensions = GraphQlExtensions()
)

@JsonClass(generateAdapter = true)
data class GraphQlError(
    val message: String? = null,
    val locations: List<GraphQlErrorLocation>? = null,
    val path: List<Any>? = null,
    val extensions: GraphQlErrorExtensions? = null
)

@JsonClass(generateAdapter = true)
data class GraphQlErrorLocation(val line: Int, val column: Int)

@JsonClass(generateAdapter = true)
data class GraphQlErrorExtensions(val code: String? = null)

@JsonClass(generateAdapter = true)
data class GraphQlExtensions(val sdk: GraphQlSDKExtension? = null)

/** What the SDK gets with a GraphQL answer: a token, a device grant, the session and its feature flags. */
@JsonClass(generateAdapter = true)
data class GraphQlSDKExtension(
    val token: GraphQlToken? = null,
    val grant: GraphQlGrant? = null,
    val session: Session? = null,
    val featureFlags: Map<String, Any>? = null
)

@JsonClass(generateAdapter = true)
data class GraphQlGrant(val device: DeviceGrant? = null)

@JsonClass(generateAdapter = true)
data class GraphQlToken(val accessToken: String, val refreshToken: String? = null) {
    fun toAccessContext(region: String?) = AccessContext(accessToken, refreshToken, region)
}

/** A GraphQL error as a service error reason. */
class GraphQlErrorReason(
    override val code: String,
    override val description: String?,
    val locations: List<GraphQlErrorLocation>?,
    val path: List<Any>?
) : ErrorReason
