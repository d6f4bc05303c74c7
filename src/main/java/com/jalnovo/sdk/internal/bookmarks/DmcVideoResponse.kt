/*
 * Reads the DmcVideos key into a list of videos, each giving a content id and its runtime in
 * milliseconds from runtimeMillis.
 */
package com.jalnovo.sdk.internal.bookmarks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DmcVideoResponse(@Json(name = "DmcVideos") val dmcVideos: RuntimeData) {

    @JsonClass(generateAdapter = true)
    data class RuntimeData(val videos: List<BookmarkRuntime>)

    @JsonClass(generateAdapter = true)
    data class BookmarkRuntime(val contentId: String, @Json(name = "runtimeMillis") val runtime: Long)
}
