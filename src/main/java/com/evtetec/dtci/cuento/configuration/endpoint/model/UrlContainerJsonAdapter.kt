/*
 * Converts a UrlContainer to and from a JSON object whose required components key holds a nested
 * Url. Moshi's adapter for Url parses and writes that nested value. Unknown keys are skipped. A
 * null components value fails while it is read, and an absent one fails after the object closes.
 */
package com.evtetec.dtci.cuento.configuration.endpoint.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class UrlContainerJsonAdapter(moshi: Moshi) : JsonAdapter<UrlContainer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("components")

  /**
   * The JSON key components feeds the actual property of UrlContainer, so the key and property
   * names differ in both directions.
   */
  private val componentsAdapter: JsonAdapter<Url> = moshi.adapter(Url::class.java,
      emptySet(), "actual")

  override fun fromJson(reader: JsonReader): UrlContainer {
    reader.beginObject()
    var components: Url? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          components = componentsAdapter.fromJson(reader)
          if (components == null) {
            throw Util.unexpectedNull("actual_", "components", reader)
          }
        }
      }
    }
    reader.endObject()
    // Absence can only be known once the object closes, so this check follows endObject.
    if (components == null) {
      throw Util.missingProperty("actual_", "components", reader)
    }
    return UrlContainer(
        actual = components
    )
  }

  override fun toJson(writer: JsonWriter, value: UrlContainer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("components")
    componentsAdapter.toJson(writer, value.actual)
    writer.endObject()
  }

  /**
   * 34 = 21 prefix + 12 name + 1 parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("UrlContainer").append(')')
    }
}
