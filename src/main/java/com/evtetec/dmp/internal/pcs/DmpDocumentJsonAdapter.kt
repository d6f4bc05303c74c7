/*
 * Converts DmpDocument to and from JSON with four optional sections, "playback", "linear", "event"
 * and "vod", each handled by its own adapter that is looked up from Moshi once at construction.
 * Reading fills local variables as keys arrive, in any order, and then builds the document.
 * Writing always emits all four names in a fixed order.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class DmpDocumentJsonAdapter(moshi: Moshi) : JsonAdapter<DmpDocument>() {
  private val options: JsonReader.Options = JsonReader.Options.of("playback", "linear", "event",
      "vod")

  private val playbackAdapter: JsonAdapter<PlaybackConfig> = moshi.adapter(PlaybackConfig::class.java,
      emptySet(), "playback")

  private val linearAdapter: JsonAdapter<LinearPlaybackConfig> =
      moshi.adapter(LinearPlaybackConfig::class.java, emptySet(), "linear")

  private val eventAdapter: JsonAdapter<EventPlaybackConfig> = moshi.adapter(EventPlaybackConfig::class.java,
      emptySet(), "event")

  private val vodAdapter: JsonAdapter<VodPlaybackConfig> = moshi.adapter(VodPlaybackConfig::class.java,
      emptySet(), "vod")

  override fun fromJson(reader: JsonReader): DmpDocument {
    reader.beginObject()
    var playback: PlaybackConfig? = null
    var linear: LinearPlaybackConfig? = null
    var event: EventPlaybackConfig? = null
    var vod: VodPlaybackConfig? = null
    while (reader.hasNext()) {
      // The indexes follow the order of the names in options, so adding or reordering a name there
      // must be matched by the branch numbers below.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // No branch has a null check or a missing-key check: an absent key leaves its section
        // null, and whatever the adapter returns is stored as it is.
        0 -> playback = playbackAdapter.fromJson(reader)
        1 -> linear = linearAdapter.fromJson(reader)
        2 -> event = eventAdapter.fromJson(reader)
        3 -> vod = vodAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return DmpDocument(
        playback = playback,
        linear = linear,
        event = event,
        vod = vod
    )
  }

  override fun toJson(writer: JsonWriter, value_: DmpDocument?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playback")
    playbackAdapter.toJson(writer, value_.playback)
    writer.name("linear")
    linearAdapter.toJson(writer, value_.linear)
    writer.name("event")
    eventAdapter.toJson(writer, value_.event)
    writer.name("vod")
    vodAdapter.toJson(writer, value_.vod)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DmpDocument").append(')') }
}
