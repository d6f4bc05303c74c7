/*
 * Converts HostParams to and from a JSON object with a single "map" key, handing the map's entries
 * to a Moshi adapter for Map<ConfigurationHostName, String>. fromJson skips unknown keys and fails
 * when "map" is null or absent.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HostParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HostParams>() {
  /**
   * selectName returns index 0 of these options for "map"; any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("map")

  private val mapOfConfigurationHostNameStringAdapter: JsonAdapter<Map<ConfigurationHostName,
      String>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      ConfigurationHostName::class.java, String::class.java), emptySet(), "map")

  public override fun toJson(writer: JsonWriter, value_: HostParams?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("map")
    mapOfConfigurationHostNameStringAdapter.toJson(writer, value_.map)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): HostParams {
    var map: Map<ConfigurationHostName, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws a JsonDataException instead of leaving map null.
          map = mapOfConfigurationHostNameStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("map",
              "map", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // map is still null here only when the object had no "map" key, so {} fails at this point.
    return HostParams(
        map = map ?: throw Util.missingProperty("map", "map", reader)
    )
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("HostParams").append(')')
  }
}
