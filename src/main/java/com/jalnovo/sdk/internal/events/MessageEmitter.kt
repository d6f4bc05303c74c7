package com.jalnovo.sdk.internal.events

import com.jalnovo.sdk.eventedge.MessageEnvelope

/** Emits the envelopes of one message type. */
typealias MessageEmitter = RawEmitter<MessageEnvelope>
