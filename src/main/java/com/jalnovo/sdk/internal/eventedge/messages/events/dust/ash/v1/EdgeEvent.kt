package com.jalnovo.sdk.internal.eventedge.messages.events.dust.ash.v1

import com.jalnovo.sdk.events.messages.MessageData

/** A dust log event that is sent through the event edge. */
abstract class EdgeEvent(messageSchema: String, messageSchemaVersion: String) :
    MessageData(messageSchema, messageSchemaVersion)
