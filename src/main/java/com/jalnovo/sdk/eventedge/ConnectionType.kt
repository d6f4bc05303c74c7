package com.jalnovo.sdk.eventedge

/**
 * Names the transport kinds the event edge reports, including none.
 */
enum class ConnectionType { http, webSockets, none }
