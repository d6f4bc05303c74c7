/*
 * Component whose data is RecentProjections, with a refresh that defaults to null and tags that
 * default to an empty list.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.elections.RecentProjections
import com.squareup.moshi.JsonClass
import component.Component

@JsonClass(generateAdapter = true)
data class RecentProjectionComponent(
    override val type: String,
    override val data: RecentProjections,
    val refresh: Updates? = null,
    val tags: List<String> = emptyList()
) : Component<RecentProjections>
