package com.jalnovo.sdk.media.qoe

/**
 * The data of one QoE telemetry event, with the schema version it follows.
 */
interface QoEEventData {
    val data: Map<String, Any>
    val qos: Map<String, Any>?
    val qoe: Map<String, Any>?
    val eventSchemaVersion: String
}
