package com.jalnovo.sdk.internal.eventedge.db

/** The envelopes of one category, as JSON. */
data class EnvelopeEntity(val envelopeCategory: String, val listOfMessages: String)
