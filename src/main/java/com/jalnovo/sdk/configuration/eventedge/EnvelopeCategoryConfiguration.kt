package com.jalnovo.sdk.configuration.eventedge

import com.squareup.moshi.JsonClass

/** An envelope category: its name, its buffer, and whether its messages are kept across suspends. */
@JsonClass(generateAdapter = true)
data class EnvelopeCategoryConfiguration(
    val name: String = "",
    val bufferConfiguration: EnvelopeBufferConfiguration = EnvelopeBufferConfiguration(),
    val canPersist: Boolean = false
)
