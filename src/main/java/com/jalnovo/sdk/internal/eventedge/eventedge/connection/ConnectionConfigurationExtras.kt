/*
 * Connection options whose defaults are HTTP fallback on and an empty region prefix map.
 */
package com.jalnovo.sdk.internal.eventedge.eventedge.connection

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectionConfigurationExtras(
    val httpFallbackEnabled: Boolean = true,
    val regionPrefix: Map<String, String> = emptyMap()
)
