/*
 * Reads and writes LinearPlaybackConfig as a JSON object whose "scenario" string must be present
 * and non-null, while "maxVideoHeight" and "maxVideoWidth" may be absent. It has the same key set
 * and the same checks as EventPlaybackConfigJsonAdapter and differs only in the type it produces.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


class LinearPlaybackConfigJsonAdapter(moshi: Moshi) : JsonAdapter<LinearPlaybackConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("scenario", "maxVideoHeight",
      "maxVideoWidth")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "scenario")

  /**
   * Shared by both dimension fields and looked up as the boxed Int type, matching the nullable Int
   * fields it fills.
   */
  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "maxVideoHeight")

  override fun fromJson(reader: JsonReader): LinearPlaybackConfig {
    reader.beginObject()
    var scenario: String? = null
    var maxVideoHeight: Int? = null
    var maxVideoWidth: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          scenario = stringAdapter.fromJson(reader)
          // For {"scenario":null} this throws at once, naming the "scenario" key and the reader's
          // current path.
          if (scenario == null) {
            throw Util.unexpectedNull("scenario", "scenario", reader)
          }
        }
        1 -> maxVideoHeight = integerAdapter.fromJson(reader)
        2 -> maxVideoWidth = integerAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return LinearPlaybackConfig(
        scenario = scenario ?: throw Util.missingProperty("scenario", "scenario", reader),
        maxVideoHeight = maxVideoHeight,
        maxVideoWidth = maxVideoWidth
    )
  }

  override fun toJson(writer: JsonWriter, value_: LinearPlaybackConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scenario")
    stringAdapter.toJson(writer, value_.scenario)
    // Both dimension names are written even when their values are null, and the Int adapter
    // decides what follows each name.
    writer.name("maxVideoHeight")
    integerAdapter.toJson(writer, value_.maxVideoHeight)
    writer.name("maxVideoWidth")
    integerAdapter.toJson(writer, value_.maxVideoWidth)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LinearPlaybackConfig").append(')') }
}
