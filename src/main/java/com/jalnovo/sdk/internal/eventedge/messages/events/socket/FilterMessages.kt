package com.jalnovo.sdk.internal.eventedge.messages.events.socket

import com.jalnovo.sdk.events.messages.MessageData

/** Asks the edge to send the events of [type] for [subject]. */
data class SubscribeMessage(val subject: List<String>, val type: String) :
    MessageData("urn:dss:transport:edge:event:filter:subscribe", FILTER_SCHEMA)

/** Asks the edge to stop sending the events of [type] for [subject]. */
data class UnsubscribeMessage(val subject: List<String>, val type: String) :
    MessageData("urn:dss:transport:edge:event:filter:unsubscribe", FILTER_SCHEMA)

private const val FILTER_SCHEMA = "https://schemas.example/schema-registry/blob/master/transport/edge/event/filter.oas2.yaml"
