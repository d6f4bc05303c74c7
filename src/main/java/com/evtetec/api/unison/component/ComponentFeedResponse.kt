/*
 * Holds one page of a component feed: a required reflection string plus components, paging,
 * content-sifting and associated data, each of which has a default when absent.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.Associated
import com.evtetec.api.unison.raw.componentfeed.PageInfo
import com.squareup.moshi.JsonClass
import component.Component
import feed.FeedResponse

@JsonClass(generateAdapter = true)
data class ComponentFeedResponse(
    val reflection: String,
    val components: List<Component<*>> = emptyList(),
    val pageInfo: PageInfo? = null,
    val contentSiftingInfo: ContentSiftingInfo? = null,
    val associated: Associated = Associated(),
): FeedResponse
