/*
 * Converts a PodcastShow to and from a JSON object with two required string members, "id" and
 * "title". fromJson reads the members in any order into nullable locals and builds the object only
 * after the closing brace is consumed. toJson writes both names in a fixed order. Both members
 * share one string adapter taken from the Moshi instance at construction.
 */
package com.evtetec.api.unison.entity.podcast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class PodcastShowJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PodcastShow>() {
  /**
   * selectName returns a position in this list, so 0 is "id" and 1 is "title"; reordering the
   * names means changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

  override fun toString(): String = "GeneratedJsonAdapter(" + "PodcastShow" + ")"

  override fun fromJson(reader: JsonReader): PodcastShow {
    reader.beginObject()
    var id: String? = null
    var title: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once, while a repeated key simply overwrites the earlier
        // value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing member is caught only after endObject, so {"title":"x"} fails on "id".
    return PodcastShow(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PodcastShow?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
