/*
 * Holds the envelope settings that the generated Moshi adapter reads, with a default for each
 * field that is missing.
 */
package com.jalnovo.sdk.internal.eventedge.configuration.eventedge

import com.jalnovo.sdk.configuration.eventedge.EnvelopeBufferConfiguration
import com.jalnovo.sdk.configuration.eventedge.EnvelopeCategoryConfiguration
import com.squareup.moshi.JsonClass
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
data class EnvelopeConfiguration(
    val categories: Map<String, EnvelopeCategoryConfiguration>? = null,
    val bufferDefaults: EnvelopeBufferConfiguration = EnvelopeBufferConfiguration(),
    val outboundEnabled: Boolean = false) {

    /**
     * This is taken from the values of categories once, at construction, and an absent map gives
     * an empty list. It is not serialized and is not rebuilt if categories would differ later.
     */
    @Transient
    var combinedEnvelopes: List<EnvelopeCategoryConfiguration> = categories?.values?.toList() ?: mutableListOf()
}
