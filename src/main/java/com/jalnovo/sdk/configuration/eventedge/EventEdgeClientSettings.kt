package com.jalnovo.sdk.configuration.eventedge

/** The app's settings for the event edge client. */
class EventEdgeClientSettings
