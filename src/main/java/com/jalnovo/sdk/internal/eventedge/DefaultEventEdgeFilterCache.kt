/*
 * Holds event edge filters in a list, with every access synchronized on the cache instance.
 */
package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.eventedge.EventEdgeFilter
import com.jalnovo.sdk.internal.sockets.processors.InternalUrnTypeMappings
import javax.inject.Inject

internal class DefaultEventEdgeFilterCache @Inject constructor(
    private val internalUrnTypeMappings: InternalUrnTypeMappings
) : EventEdgeFilterCache {

    private val eventEdgeFilters: MutableList<EventEdgeFilter> = mutableListOf()

    @Synchronized
    override fun clear() {
        eventEdgeFilters.clear()
    }

    /**
     * Returns a copy, so a later clear leaves lists already handed out unchanged.
     */
    @Synchronized
    override fun getFilters(): List<EventEdgeFilter> = eventEdgeFilters.toList()

}
