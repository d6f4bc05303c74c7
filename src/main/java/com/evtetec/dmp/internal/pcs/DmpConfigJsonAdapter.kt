/*
 * Maps a DmpConfig to and from a JSON object holding one required "document" key, whose value is
 * parsed and written by the DmpDocument adapter that Moshi supplies at construction.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


class DmpConfigJsonAdapter(moshi: Moshi) : JsonAdapter<DmpConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("document")

  private val documentAdapter: JsonAdapter<DmpDocument> = moshi.adapter(DmpDocument::class.java, emptySet(),
      "document")

  override fun fromJson(reader: JsonReader): DmpConfig {
    reader.beginObject()
    var document: DmpDocument? = null
    while (reader.hasNext()) {
      // For input such as {"x":1,"document":{}}, "x" gives -1 and is skipped, then "document"
      // gives 0 and is parsed.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          document = documentAdapter.fromJson(reader)
          if (document == null) {
            throw Util.unexpectedNull("document", "document", reader)
          }
        }
      }
    }
    reader.endObject()
    return DmpConfig(
        document = document ?: throw Util.missingProperty("document", "document", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DmpConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("document")
    documentAdapter.toJson(writer, value_.document)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("DmpConfig").append(')') }
}
