package com.jalnovo.sdk.events

/** The SDK's events feature: the event edge's events, acknowledgements and connection type. */
interface EventsSdk
