package com.jalnovo.sdk.events.messages

/**
 * The data of an event-edge message: its urn (the message schema) and the URL of the schema's
 * version, which the envelope carries as type and schemaUrl.
 */
abstract class MessageData(messageSchema: String, messageSchemaVersion: String) {
    @Transient
    val urn: String = messageSchema

    @Transient
    val schemaUrl: String = messageSchemaVersion
}
