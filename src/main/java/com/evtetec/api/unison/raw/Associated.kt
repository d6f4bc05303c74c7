/*
 * Holds the related content lists that come with a response; every list defaults to empty, and
 * podcastShows maps to the JSON key podcast-shows.
 */
package com.evtetec.api.unison.raw

import com.evtetec.api.unison.entity.blog.Blog
import com.evtetec.api.unison.entity.blog.BlogEntry
import com.evtetec.api.unison.entity.podcast.PodcastShow
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Has Moshi's code generator produce AssociatedJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class Associated(
  val photos: List<Photo> = emptyList(),
  val articles: List<Article> = emptyList(),
  val videos: List<Video> = emptyList(),
  val audios: List<Audio> = emptyList(),
  val galleries: List<GalleryContent> = emptyList(),
  val blogs: List<Blog> = emptyList(),
  val blogEntries: List<BlogEntry> = emptyList(),
  @Json(name = "podcast-shows") val podcastShows: List<PodcastShow> = emptyList()
)
