package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.eventedge.EventEdgeFilter

/** The subscription filters sent to the edge. */
interface EventEdgeFilterCache {
    fun clear()

    fun getFilters(): List<EventEdgeFilter>
}
