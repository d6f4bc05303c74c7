/*
 * Reads and writes LiveActivityToggleComponent as a JSON object with required type and data keys.
 * Neither property has a default, so fromJson keeps no mask or cached constructor and calls the
 * constructor directly once the object ends.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.elections.LiveActivityToggle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** GENERATED */
class LiveActivityToggleComponentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveActivityToggleComponent>() {
  /**
   * Index 0 is type and index 1 is data, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val dataAdapter: JsonAdapter<LiveActivityToggle> =
      moshi.adapter(LiveActivityToggle::class.java, emptySet(), "data")

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): LiveActivityToggleComponent {
    var type: String? = null
    var data_: LiveActivityToggle? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws missingProperty here, whereas a JSON null that is present already threw
    // unexpectedNull inside the loop.
    return LiveActivityToggleComponent(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LiveActivityToggleComponent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 49 is the exact length: the 21-character prefix, the 27-character name and the parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("LiveActivityToggleComponent").append(')') }
}
