/*
 * Converts Updates.Fastcast.Data to and from a one-key JSON object. fromJson skips unknown keys
 * and requires id to be present and non-null, and toJson writes that key back.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class Updates_Fastcast_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<Updates.Fastcast.Data>() {
  /**
   * The JSON key is id but the Kotlin property is topicId; fromJson and toJson both map between
   * the two names, and errors report both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "topicId")

  public override fun toString(): String = "GeneratedJsonAdapter(" + "Updates.Fastcast.Data" + ")"

  public override fun fromJson(reader: JsonReader): Updates.Fastcast.Data {
    var topicId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          topicId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topicId", "id", reader)
        }
      }
    }
    reader.endObject()
    var result0: Updates.Fastcast.Data
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    result0 = Updates.Fastcast.Data(
      topicId = topicId ?: throw Util.missingProperty("topicId", "id", reader)
    )
    return result0
  }

  public override fun toJson(writer: JsonWriter, value: Updates.Fastcast.Data?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.topicId)
    writer.endObject()
  }
}
