/*
 * Connection settings; omitted connectionManagerExtras fall back to a default
 * ConnectionConfigurationExtras.
 */
package com.jalnovo.sdk.internal.eventedge.eventedge.connection

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectionConfiguration(
    val connectionManagerExtras: ConnectionConfigurationExtras = ConnectionConfigurationExtras()
)
