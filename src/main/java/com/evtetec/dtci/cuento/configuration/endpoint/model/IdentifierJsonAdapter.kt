/*
 * Maps an Identifier to and from a JSON object with a single required string key, name, read
 * through Moshi's String adapter. Extra keys are skipped. A null name raises an unexpected-null
 * error, and a missing name raises a missing-property error.
 */
package com.evtetec.dtci.cuento.configuration.endpoint.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class IdentifierJsonAdapter(moshi: Moshi) : JsonAdapter<Identifier>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): Identifier {
    reader.beginObject()
    var name: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated name key overwrites the earlier value, so {"name":"a","name":"b"} yields b.
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
      }
    }
    reader.endObject()
    // Checked after endObject, so the whole object is consumed before an absent name is reported.
    if (name == null) {
      throw Util.missingProperty("name", "name", reader)
    }
    return Identifier(
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value: Identifier?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  /**
   * 32 = 21 prefix + 10 name + 1 parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Identifier").append(')')
    }
}
