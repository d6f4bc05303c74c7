/*
 * Converts a RequestTypeContainer to and from a JSON object whose only required key, type, holds
 * the RequestType. Moshi's adapter for RequestType reads and writes that value. Other keys are
 * skipped, and fromJson fails if type is absent or null.
 */
package com.evtetec.dtci.cuento.configuration.endpoint.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import request.RequestType

internal class RequestTypeContainerJsonAdapter(moshi: Moshi) : JsonAdapter<RequestTypeContainer>()
      {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  /**
   * The key type feeds the actual property, so {"type": X} becomes RequestTypeContainer(actual =
   * X), with X decoded by this adapter.
   */
  private val actualAdapter: JsonAdapter<RequestType> = moshi.adapter(RequestType::class.java, emptySet(), "actual")

  override fun fromJson(reader: JsonReader): RequestTypeContainer {
    reader.beginObject()
    var actual: RequestType? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          actual = actualAdapter.fromJson(reader)
          if (actual == null) {
            // The error names the property actual_ and the JSON key type.
            throw Util.unexpectedNull("actual_", "type", reader)
          }
        }
      }
    }
    reader.endObject()
    if (actual == null) {
      throw Util.missingProperty("actual_", "type", reader)
    }
    return RequestTypeContainer(
        actual = actual
    )
  }

  override fun toJson(writer: JsonWriter, value: RequestTypeContainer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    actualAdapter.toJson(writer, value.actual)
    writer.endObject()
  }

  /**
   * 42 = 21 prefix + 20 name + 1 parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RequestTypeContainer").append(')')
    }
}
