/*
 * Holds a socket client's base URL, named endpoints and extras, each with a default; headers is
 * @Transient, so JSON never carries it.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalvivik.core.networking.Link
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocketClientConfiguration(
    override val baseUrl: String = "",
    override val endpoints: Map<String, Link> = emptyMap(),
    override val extras: SocketsClientExtras = SocketsClientExtras(),
    @Transient override var headers: Map<String, String> = emptyMap()
) : ServiceClientDefinition
