/*
 * Converts a Topic to and from a JSON object with "id", "title", "metadata" and an optional
 * "thumbnail". fromJson collects each known member into a nullable local and skips unknown keys.
 * After the closing brace it requires id, title and metadata, but lets thumbnail stay null whether
 * the key was absent or held a JSON null. toJson writes all four names in the same order as the
 * options list. id and title share one string adapter.
 */
package com.evtetec.api.unison.entity.topic

import com.evtetec.api.unison.raw.Metadata
import com.evtetec.api.unison.raw.Thumbnail
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class TopicJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Topic>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "metadata",
      "thumbnail")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val metadataAdapter: JsonAdapter<Metadata> = moshi.adapter<Metadata>(Metadata::class.java,
      emptySet(), "metadata")

  /**
   * This adapter is typed as nullable, so its null result is accepted, unlike the other adapters
   * here.
   */
  private val thumbnailAdapter: JsonAdapter<Thumbnail?> =
      moshi.adapter<Thumbnail?>(Thumbnail::class.java, emptySet(), "thumbnail")

  override fun toString(): String = "GeneratedJsonAdapter(" + "Topic" + ")"

  override fun fromJson(reader: JsonReader): Topic {
    reader.beginObject()
    var id: String? = null
    var title: String? = null
    var metadata: Metadata? = null
    var thumbnail: Thumbnail? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> metadata = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
            "metadata", reader)
        // There is no null check, so "thumbnail": null and a missing key both leave thumbnail as
        // null.
        3 -> thumbnail = thumbnailAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"id":"a","title":"b"} this throws on the missing "metadata", because metadata is
    // required even though thumbnail is not.
    return Topic(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
        thumbnail = thumbnail
    )
  }

  override fun toJson(writer: JsonWriter, value_: Topic?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("metadata")
    metadataAdapter.toJson(writer, value_.metadata)
    // The name is written even when thumbnail is null; what reaches the output then depends on how
    // the writer treats nulls.
    writer.name("thumbnail")
    thumbnailAdapter.toJson(writer, value_.thumbnail)
    writer.endObject()
  }
}
