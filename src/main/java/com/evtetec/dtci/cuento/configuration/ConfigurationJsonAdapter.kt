/*
 * Turns a JSON object with an optional endpoints array into a Configuration and back. The array
 * goes through Moshi's list adapter for Endpoint, so each element uses whatever adapter Moshi has
 * for Endpoint. Unknown keys are skipped, and an absent endpoints key leaves the value null.
 */
package com.evtetec.dtci.cuento.configuration

import com.evtetec.dtci.cuento.configuration.endpoint.model.Endpoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<Configuration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("endpoints")

  private val endpointsAdapter: JsonAdapter<List<Endpoint>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Endpoint::class.java),
      emptySet(), "endpoints")

  override fun fromJson(reader: JsonReader): Configuration {
    reader.beginObject()
    // Stays null when the key is absent and is passed to Configuration without a check; a repeated
    // endpoints key keeps the last value read.
    var endpoints: List<Endpoint>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> endpoints = endpointsAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Configuration(
        endpoints = endpoints
    )
  }

  override fun toJson(writer: JsonWriter, value: Configuration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("endpoints")
    endpointsAdapter.toJson(writer, value.endpoints)
    writer.endObject()
  }

  /**
   * The capacity of 35 is the exact length of the result: 21 characters of prefix, 13 for
   * Configuration and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Configuration").append(')')
    }
}
