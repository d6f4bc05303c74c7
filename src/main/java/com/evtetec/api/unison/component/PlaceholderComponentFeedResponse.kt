/*
 * Declares a feed response of components plus associated data, defaulting to an empty list and
 * Associated() when omitted.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.Associated
import com.squareup.moshi.JsonClass
import component.Component
import feed.FeedResponse

@JsonClass(generateAdapter = true)
data class PlaceholderComponentFeedResponse(
  val components: List<Component<*>> = emptyList(),
  val associated: Associated = Associated()
) : FeedResponse
