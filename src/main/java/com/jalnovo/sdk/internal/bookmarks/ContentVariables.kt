/*
 * The variables of a content query: the list of content ids it takes.
 */
package com.jalnovo.sdk.internal.bookmarks

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentVariables(
    val contentId: List<String>
)
