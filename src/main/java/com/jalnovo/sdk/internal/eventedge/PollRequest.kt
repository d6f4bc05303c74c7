/*
 * Poll request body holding optional filters, the last event timestamp and a polling context;
 * Moshi code generation produces no adapter for it.
 */
package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.eventedge.EventEdgeFilter
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = false)
internal data class PollRequest constructor(
        val filters: List<EventEdgeFilter>?,
        val lastEventTimestamp: DateTime?,
        val pollingContext: String?
)
