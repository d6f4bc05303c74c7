/*
 * A filter with defaults of subscribe mode, a new empty mutable subject set and an empty type.
 * Because the set is mutable, changing it alters equality and hash.
 */
package com.jalnovo.sdk.eventedge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventEdgeFilter(
    val mode: FilterMode = FilterMode.subscribe,
    val subject: MutableSet<String> = mutableSetOf(),
    val type: String = ""
)
