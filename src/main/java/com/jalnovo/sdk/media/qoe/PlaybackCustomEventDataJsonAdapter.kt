/*
 * Converts PlaybackCustomEventData to and from a JSON object with four keys. Parsing matches each
 * key against a fixed options table, stores values in locals and builds the data class only after
 * the object closes, so key order does not matter. Writing emits the same four keys in a fixed
 * order. The transient members of the data class take no part in either direction.
 */
package com.jalnovo.sdk.media.qoe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PlaybackCustomEventDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlaybackCustomEventData>() {
  /**
   * Index order here must match the branches in fromJson: 0 and 1 are required strings, 2 and 3
   * nullable.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "playbackSessionId",
          "playbackDiagnostics",
          "interactionId",
          "programBoundaryInfoBlock"
  )

  /**
   * Used for the two required fields, so a JSON null there is rejected in fromJson rather than
   * stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "playbackSessionId")

  /**
   * Same String adapter type, but typed nullable so a JSON null becomes a Kotlin null instead of
   * an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi
      .adapter<String?>(String::class.java, emptySet(), "interactionId")

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("PlaybackCustomEventData").append(')')
  }

  override fun fromJson(reader: JsonReader): PlaybackCustomEventData {
    // Locals start null so a key absent from the JSON can be told apart after the loop; a repeated
    // key overwrites the earlier value.
    var playbackSessionId: String? = null
    var playbackDiagnostics: String? = null
    var interactionId: String? = null
    var programBoundaryInfoBlock: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required key fails here, while a missing key fails later
          // at construction.
          playbackSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playbackSessionId",
              "playbackSessionId", reader)
        }
        1 -> {
          playbackDiagnostics = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("playbackDiagnostics", "playbackDiagnostics", reader)
        }
        2 -> interactionId = nullableStringAdapter.fromJson(reader)
        3 -> programBoundaryInfoBlock = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // For example, input with only "playbackSessionId" throws missingProperty for
    // "playbackDiagnostics"; the transient fields take their constructor defaults.
    return PlaybackCustomEventData(
        playbackSessionId = playbackSessionId ?: throw Util.missingProperty("playbackSessionId",
            "playbackSessionId", reader),
        playbackDiagnostics = playbackDiagnostics ?: throw Util.missingProperty("playbackDiagnostics",
            "playbackDiagnostics", reader),
        interactionId = interactionId,
        programBoundaryInfoBlock = programBoundaryInfoBlock
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlaybackCustomEventData?) {
    if (value_ == null) {
      // Null is refused here; callers wanting null output must use the nullSafe wrapper the
      // message names.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playbackSessionId")
    stringAdapter.toJson(writer, value_.playbackSessionId)
    writer.name("playbackDiagnostics")
    stringAdapter.toJson(writer, value_.playbackDiagnostics)
    // Nullable fields are always given a name; whether a null value is then output is up to the
    // writer's null settings.
    writer.name("interactionId")
    nullableStringAdapter.toJson(writer, value_.interactionId)
    writer.name("programBoundaryInfoBlock")
    nullableStringAdapter.toJson(writer, value_.programBoundaryInfoBlock)
    writer.endObject()
  }
}
