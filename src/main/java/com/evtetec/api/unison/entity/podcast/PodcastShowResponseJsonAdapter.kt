/*
 * Reads and writes a PodcastShowResponse, a JSON object that wraps one show under the key
 * "podcast-show". The nested object is handed to the PodcastShow adapter that Moshi resolves at
 * construction, so any checks on the show itself happen there. This adapter only requires the
 * wrapper key to be present and not null, and it skips any other keys.
 */
package com.evtetec.api.unison.entity.podcast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class PodcastShowResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PodcastShowResponse>() {
  /**
   * The JSON key is hyphenated while the property is podcastShow, which is why the error calls
   * below pass both names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("podcast-show")

  private val podcastShowAdapter: JsonAdapter<PodcastShow> =
      moshi.adapter<PodcastShow>(PodcastShow::class.java, emptySet(), "podcastShow")

  override fun toString(): String = "GeneratedJsonAdapter(" + "PodcastShowResponse" + ")"

  override fun fromJson(reader: JsonReader): PodcastShowResponse {
    reader.beginObject()
    var podcastShow: PodcastShow? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> podcastShow = podcastShowAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("podcastShow", "podcast-show", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PodcastShowResponse(
        podcastShow = podcastShow ?: throw Util.missingProperty("podcastShow", "podcast-show", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PodcastShowResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("podcast-show")
    // toJson writes the same "podcast-show" key that fromJson matches, so its output reads back
    // through this adapter.
    podcastShowAdapter.toJson(writer, value_.podcastShow)
    writer.endObject()
  }
}
