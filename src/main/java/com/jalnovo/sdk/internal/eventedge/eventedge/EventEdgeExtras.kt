/*
 * Edge manager extras; maxQueueSize is 0 when the JSON omits it.
 */
package com.jalnovo.sdk.internal.eventedge.eventedge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventEdgeExtras(val maxQueueSize: Int = 0)
