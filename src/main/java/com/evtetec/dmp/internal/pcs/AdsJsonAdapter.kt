/*
 * Converts between JSON objects and Ads values, where the single "vod" key is required and is read
 * and written through the VodConfig adapter obtained from Moshi.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


class AdsJsonAdapter(moshi: Moshi) : JsonAdapter<Ads>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vod")

  private val vodAdapter: JsonAdapter<VodConfig> = moshi.adapter(VodConfig::class.java, emptySet(),
      "vod")

  override fun fromJson(reader: JsonReader): Ads {
    reader.beginObject()
    var vod: VodConfig? = null
    while (reader.hasNext()) {
      // selectName gives 0 for "vod" and -1 for any other key, and leaves an unknown name
      // unconsumed, so both its name and its value are skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          vod = vodAdapter.fromJson(reader)
          if (vod == null) {
            throw Util.unexpectedNull("vod", "vod", reader)
          }
        }
      }
    }
    reader.endObject()
    // A missing key throws here only after the whole object has been consumed; if "vod" appears
    // twice, the last value is kept.
    return Ads(
        vod = vod ?: throw Util.missingProperty("vod", "vod", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Ads?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vod")
    vodAdapter.toJson(writer, value_.vod)
    writer.endObject()
  }

  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Ads").append(')') }
}
