package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.elections.RecentProjections
import com.squareup.moshi.JsonClass
import model.Component
import util.Lists

/**
 * Refresh defaults to null and tags defaults to an empty list when missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class RecentProjectionComponent(
    val type: String,
    override val data: RecentProjections,
    val refresh: Updates? = null,
    val tags: List<String> = Lists.emptyList()
) : Component
