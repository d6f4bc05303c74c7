/*
 * Converts NveDocument to and from a JSON object with three keys: "playlist" is optional, while
 * "ads" and "buffer" must be present and non-null. Parsing stores each key's value in a local as
 * it appears, in any order, and checks the required ones only after endObject. Writing emits the
 * three names in a fixed order.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


class NveDocumentJsonAdapter(moshi: Moshi) : JsonAdapter<NveDocument>() {
  private val options: JsonReader.Options = JsonReader.Options.of("playlist", "ads", "buffer")

  private val playlistAdapter: JsonAdapter<Playlist> = moshi.adapter(Playlist::class.java, emptySet(),
      "playlist")

  private val adsAdapter: JsonAdapter<Ads> = moshi.adapter(Ads::class.java, emptySet(), "ads")

  private val bufferAdapter: JsonAdapter<Buffer> = moshi.adapter(Buffer::class.java, emptySet(),
      "buffer")

  override fun fromJson(reader: JsonReader): NveDocument {
    reader.beginObject()
    var playlist: Playlist? = null
    var ads: Ads? = null
    var buffer: Buffer? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // The playlist adapter's result is stored unchecked, and an absent key leaves it null.
        0 -> playlist = playlistAdapter.fromJson(reader)
        1 -> {
          ads = adsAdapter.fromJson(reader)
          // A null result for "ads" stops parsing at once, before later keys are read, and
          // "buffer" below works the same way.
          if (ads == null) {
            throw Util.unexpectedNull("ads", "ads", reader)
          }
        }
        2 -> {
          buffer = bufferAdapter.fromJson(reader)
          if (buffer == null) {
            throw Util.unexpectedNull("buffer", "buffer", reader)
          }
        }
      }
    }
    reader.endObject()
    return NveDocument(
        playlist = playlist,
        ads = ads ?: throw Util.missingProperty("ads", "ads", reader),
        buffer = buffer ?: throw Util.missingProperty("buffer", "buffer", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NveDocument?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playlist")
    playlistAdapter.toJson(writer, value_.playlist)
    writer.name("ads")
    adsAdapter.toJson(writer, value_.ads)
    writer.name("buffer")
    bufferAdapter.toJson(writer, value_.buffer)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("NveDocument").append(')') }
}
