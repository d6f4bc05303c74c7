/*
 * Converts EventPlaybackConfig to and from a JSON object with a required "scenario" string and
 * optional "maxVideoHeight" and "maxVideoWidth" integers. One Int adapter, requested as the boxed
 * Int type, serves both dimensions and matches the nullable fields it fills.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


class EventPlaybackConfigJsonAdapter(moshi: Moshi) : JsonAdapter<EventPlaybackConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("scenario", "maxVideoHeight",
      "maxVideoWidth")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "scenario")

  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "maxVideoHeight")

  override fun fromJson(reader: JsonReader): EventPlaybackConfig {
    reader.beginObject()
    var scenario: String? = null
    var maxVideoHeight: Int? = null
    var maxVideoWidth: Int? = null
    while (reader.hasNext()) {
      // Keys may come in any order, and a key repeated in the input overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          scenario = stringAdapter.fromJson(reader)
          if (scenario == null) {
            throw Util.unexpectedNull("scenario", "scenario", reader)
          }
        }
        // Height and width are optional: a missing key leaves null, and the adapter's result is
        // stored without a null check.
        1 -> maxVideoHeight = integerAdapter.fromJson(reader)
        2 -> maxVideoWidth = integerAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return EventPlaybackConfig(
        scenario = scenario ?: throw Util.missingProperty("scenario", "scenario", reader),
        maxVideoHeight = maxVideoHeight,
        maxVideoWidth = maxVideoWidth
    )
  }

  override fun toJson(writer: JsonWriter, value_: EventPlaybackConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scenario")
    stringAdapter.toJson(writer, value_.scenario)
    writer.name("maxVideoHeight")
    integerAdapter.toJson(writer, value_.maxVideoHeight)
    writer.name("maxVideoWidth")
    integerAdapter.toJson(writer, value_.maxVideoWidth)
    writer.endObject()
  }

  /**
   * 41 is the length of "GeneratedJsonAdapter(EventPlaybackConfig)": 21 + 19 + 1.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("EventPlaybackConfig").append(')') }
}
