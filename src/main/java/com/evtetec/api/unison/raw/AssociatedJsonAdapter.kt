/*
 * Reads and writes Associated as a JSON object of eight lists, each converted by a Moshi adapter
 * for a List of its element type. fromJson clears one bit of mask0 for each key it reads and skips
 * unknown keys. After the object closes, a fully cleared low byte means every list was supplied,
 * and the primary constructor is called. Otherwise the synthetic defaults constructor receives the
 * mask and substitutes empty lists for the parameters whose bit stayed set. toJson always writes
 * all eight keys in the same order.
 */
package com.evtetec.api.unison.raw

import com.evtetec.api.unison.entity.blog.Blog
import com.evtetec.api.unison.entity.blog.BlogEntry
import com.evtetec.api.unison.entity.podcast.PodcastShow
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AssociatedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Associated>() {
  /**
   * selectName returns the index in this list, so the order must match the when branches below;
   * index 7 is the hyphenated podcast-shows key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("photos",
      "articles", "videos", "audios", "galleries", "blogs", "blogEntries",
      "podcast-shows")

  private val photosAdapter: JsonAdapter<List<Photo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Photo::class.java),
      emptySet(), "photos")

  private val articlesAdapter: JsonAdapter<List<Article>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Article::class.java),
      emptySet(), "articles")

  private val videosAdapter: JsonAdapter<List<Video>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Video::class.java),
      emptySet(), "videos")

  private val audiosAdapter: JsonAdapter<List<Audio>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Audio::class.java),
      emptySet(), "audios")

  private val galleriesAdapter: JsonAdapter<List<GalleryContent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GalleryContent::class.java),
      emptySet(), "galleries")

  private val blogsAdapter: JsonAdapter<List<Blog>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Blog::class.java),
      emptySet(), "blogs")

  private val blogEntriesAdapter: JsonAdapter<List<BlogEntry>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BlogEntry::class.java),
      emptySet(), "blogEntries")

  private val podcastShowsAdapter: JsonAdapter<List<PodcastShow>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PodcastShow::class.java),
      emptySet(), "podcastShows")

  @Volatile
  private var cachedConstructor: Constructor<Associated>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Associated").append(')')
    }

  override fun fromJson(reader: JsonReader): Associated {
    reader.beginObject()
    // Bit i, from 0x1 up to 0x80, belongs to option i, and a cleared bit means that list was read;
    // a repeated key overwrites the earlier list and clears the same bit again.
    var mask0 = -1
    var photos: List<Photo>? = null
    var articles: List<Article>? = null
    var videos: List<Video>? = null
    var audios: List<Audio>? = null
    var galleries: List<GalleryContent>? = null
    var blogs: List<Blog>? = null
    var blogEntries: List<BlogEntry>? = null
    var podcastShows: List<PodcastShow>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws instead of falling back to the empty default.
          photos = photosAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("photos", "photos", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          articles = articlesAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("articles", "articles", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          videos = videosAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("videos", "videos", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          audios = audiosAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("audios", "audios", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          galleries = galleriesAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("galleries", "galleries", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          blogs = blogsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("blogs", "blogs", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          blogEntries = blogEntriesAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("blogEntries", "blogEntries", reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          podcastShows = podcastShowsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("podcastShows", "podcast-shows", reader)
          mask0 = mask0 and 0x00000080.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFF00 is -1 with the low eight bits cleared, so this branch needs all eight keys; that
    // also makes each cast below hold, since a bit is cleared only after a non-null assignment.
    if (mask0 == 0xFFFFFF00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Associated(
        photos = photos as List<Photo>,
        articles = articles as List<Article>,
        videos = videos as List<Video>,
        audios = audios as List<Audio>,
        galleries = galleries as List<GalleryContent>,
        blogs = blogs as List<Blog>,
        blogEntries = blogEntries as List<BlogEntry>,
        podcastShows = podcastShows as List<PodcastShow>
      )
    } else {
      val localConstructor: Constructor<Associated>? = this.cachedConstructor
      // Generic types erase to List, so the lookup names eight List parameters, then the Int mask
      // and the marker type. For example, {"photos":[],"videos":[]} clears 0x1 and 0x4, which
      // leaves 0xFFFFFFFA, and the constructor fills the other six with empty lists.
      val constructor = localConstructor ?: Associated::class.java.getDeclaredConstructor(
          List::class.java, List::class.java, List::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // Variables that were never read are passed as null; their set bits tell the constructor to
      // use the defaults instead, and the trailing null is the marker argument.
      return constructor.newInstance(
          photos,
          articles,
          videos,
          audios,
          galleries,
          blogs,
          blogEntries,
          podcastShows,
          mask0,
          null
              )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Associated?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Empty lists are still written, so the output always carries all eight keys.
    writer.beginObject()
    writer.name("photos")
    photosAdapter.toJson(writer, value_.photos)
    writer.name("articles")
    articlesAdapter.toJson(writer, value_.articles)
    writer.name("videos")
    videosAdapter.toJson(writer, value_.videos)
    writer.name("audios")
    audiosAdapter.toJson(writer, value_.audios)
    writer.name("galleries")
    galleriesAdapter.toJson(writer, value_.galleries)
    writer.name("blogs")
    blogsAdapter.toJson(writer, value_.blogs)
    writer.name("blogEntries")
    blogEntriesAdapter.toJson(writer, value_.blogEntries)
    writer.name("podcast-shows")
    podcastShowsAdapter.toJson(writer, value_.podcastShows)
    writer.endObject()
  }
}
