/*
 * Reads and writes EntityLayoutResponse as a JSON object whose single required key, layout, is
 * handed to the EntityLayout adapter that Moshi resolves, so nested layouts go through
 * EntityLayoutJsonAdapter's rules.
 */
package com.evtetec.api.unison.entity.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntityLayoutResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EntityLayoutResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("layout")

  private val layoutAdapter: JsonAdapter<EntityLayout> = moshi.adapter<EntityLayout>(EntityLayout::class.java, emptySet(), "layout")

  override fun fromJson(reader: JsonReader): EntityLayoutResponse {
    var layout: EntityLayout? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped. A repeated layout key overwrites the earlier value, and a JSON
      // null for it throws at once.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> layout = layoutAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout", "layout", reader)
      }
    }
    reader.endObject()
    // Fails when the object had no layout key, for example {}.
    return if (layout == null) {
      throw Util.missingProperty("layout", "layout", reader)
    } else {
      EntityLayoutResponse(layout)
    }
  }

  /**
   * Passing null throws; callers that need null output wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: EntityLayoutResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("layout")
    layoutAdapter.toJson(writer, value_.layout)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(")
      append("EntityLayoutResponse")
      append(')')
    }
}
