package com.jalnovo.sdk.events

/** How the event edge is reached. */
enum class ConnectionType { http, webSockets, none }
