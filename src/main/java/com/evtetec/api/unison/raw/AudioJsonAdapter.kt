/*
 * Reads and writes Audio as a JSON object with id, title, playbackId, metadata and thumbnail, and
 * skips unknown keys on input. Only id is required: a null or missing id throws, while the other
 * four may be absent and then stay null. No defaults mask is kept, so the constructor is always
 * called directly.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Audio>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
      "playbackId", "metadata", "thumbnail")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * One adapter serves both title and playbackId, since both are nullable strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val metadataAdapter: JsonAdapter<Metadata> = moshi.adapter(Metadata::class.java,
      emptySet(), "metadata")

  private val thumbnailAdapter: JsonAdapter<Thumbnail> = moshi.adapter(Thumbnail::class.java,
      emptySet(), "thumbnail")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Audio").append(')')
    }

  override fun fromJson(reader: JsonReader): Audio {
    reader.beginObject()
    var id: String? = null
    var title: String? = null
    var playbackId: String? = null
    var metadata: Metadata? = null
    var thumbnail: Thumbnail? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws here; a missing id is caught only after the object ends.
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
              "id", reader)
        }
        1 -> title = stringAdapter.fromJson(reader)
        2 -> playbackId = stringAdapter.fromJson(reader)
        3 -> metadata = metadataAdapter.fromJson(reader)
        4 -> thumbnail = thumbnailAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // An absent optional key leaves its variable null, and the constructor receives that null
    // unchanged.
    return Audio(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title,
        playbackId = playbackId,
        metadata = metadata,
        thumbnail = thumbnail
    )
  }

  override fun toJson(writer: JsonWriter, value_: Audio?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    // Keys are written in the same order the options list names them.
    idAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("playbackId")
    stringAdapter.toJson(writer, value_.playbackId)
    writer.name("metadata")
    metadataAdapter.toJson(writer, value_.metadata)
    writer.name("thumbnail")
    thumbnailAdapter.toJson(writer, value_.thumbnail)
    writer.endObject()
  }
}
