/*
 * Converts a Url to and from a flat JSON object with three required string keys: scheme, host and
 * path. All three are read and written through one shared String adapter. fromJson fills nullable
 * locals while walking the keys in any order, then rejects whichever is missing. toJson always
 * writes them in the order scheme, host, path.
 */
package com.evtetec.dtci.cuento.configuration.endpoint.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class UrlJsonAdapter(moshi: Moshi) : JsonAdapter<Url>() {
  private val options: JsonReader.Options = JsonReader.Options.of("scheme", "host", "path")

  /**
   * Shared by all three fields, even though it carries the scheme label.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "scheme")

  override fun fromJson(reader: JsonReader): Url {
    reader.beginObject()
    var scheme: String? = null
    var host: String? = null
    var path: String? = null
    // For {"scheme":"https","host":"h","path":"/p","port":1} the port key gets -1 and is skipped,
    // giving Url(scheme = "https", host = "h", path = "/p").
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          scheme = stringAdapter.fromJson(reader)
          if (scheme == null) {
            throw Util.unexpectedNull("scheme", "scheme", reader)
          }
        }
        1 -> {
          host = stringAdapter.fromJson(reader)
          if (host == null) {
            throw Util.unexpectedNull("host", "host", reader)
          }
        }
        2 -> {
          path = stringAdapter.fromJson(reader)
          if (path == null) {
            throw Util.unexpectedNull("path", "path", reader)
          }
        }
      }
    }
    reader.endObject()
    // Checks run in the order scheme, host, path, so the first absent one is the one reported.
    if (scheme == null) {
      throw Util.missingProperty("scheme", "scheme", reader)
    }
    if (host == null) {
      throw Util.missingProperty("host", "host", reader)
    }
    if (path == null) {
      throw Util.missingProperty("path", "path", reader)
    }
    return Url(
        scheme = scheme,
        host = host,
        path = path
    )
  }

  override fun toJson(writer: JsonWriter, value: Url?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scheme")
    stringAdapter.toJson(writer, value.scheme)
    writer.name("host")
    stringAdapter.toJson(writer, value.host)
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.endObject()
  }

  /**
   * 25 = 21 prefix + 3 name + 1 parenthesis.
   */
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Url").append(')')
    }
}
