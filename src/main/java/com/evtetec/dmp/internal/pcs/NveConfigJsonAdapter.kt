/*
 * Maps NveConfig to and from a JSON object whose only required key, "document", is handed to the
 * NveDocument adapter; every other key is read past and dropped.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


class NveConfigJsonAdapter(moshi: Moshi) : JsonAdapter<NveConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("document")

  private val documentAdapter: JsonAdapter<NveDocument> = moshi.adapter(NveDocument::class.java,
      emptySet(), "document")

  override fun fromJson(reader: JsonReader): NveConfig {
    reader.beginObject()
    var document: NveDocument? = null
    // The loop runs until the reader reports no more names in the current object, which leaves the
    // closing brace for endObject.
    while (reader.hasNext()) {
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
    // A JSON object without "document", such as {}, ends the loop with the variable still null and
    // fails here.
    return NveConfig(
        document = document ?: throw Util.missingProperty("document", "document", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NveConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always has exactly one key, whatever extra keys the input had.
    writer.beginObject()
    writer.name("document")
    documentAdapter.toJson(writer, value_.document)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("NveConfig").append(')') }
}
