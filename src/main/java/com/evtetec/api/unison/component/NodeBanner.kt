/*
 * Banner data whose properties are all nullable, so the generated adapter accepts any subset of
 * these keys and leaves the others null.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.Actions
import com.evtetec.api.unison.raw.componentfeed.AvailabilityBadge
import com.evtetec.api.unison.raw.componentfeed.ImageGroup
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NodeBanner(
    val primaryText: String?,
    val secondaryText: String?,
    val actions: Actions?,
    val tags: List<String>?,
    val images: ImageGroup?,
    val imagePlacement: String?,
    val icon: AvailabilityBadge?
)
