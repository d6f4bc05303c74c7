/*
 * Reads and writes a Buffer as a JSON object with one required numeric key,
 * "minAudioPurgeOffsetMsec", and hands the number itself to Moshi's Long adapter.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


class BufferJsonAdapter(moshi: Moshi) : JsonAdapter<Buffer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("minAudioPurgeOffsetMsec")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "minAudioPurgeOffsetMsec")

  override fun fromJson(reader: JsonReader): Buffer {
    reader.beginObject()
    var minAudioPurgeOffsetMsec: Long? = null
    while (reader.hasNext()) {
      // Only index 0 matches, and every other key is skipped along with its value, so extra fields
      // in the input are tolerated.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          minAudioPurgeOffsetMsec = longAdapter.fromJson(reader)
          // A null result is rejected at once, naming the key and the reader's path, rather than
          // being reported later as a missing key.
          if (minAudioPurgeOffsetMsec == null) {
            throw Util.unexpectedNull("minAudioPurgeOffsetMsec", "minAudioPurgeOffsetMsec", reader)
          }
        }
      }
    }
    reader.endObject()
    return Buffer(
        minAudioPurgeOffsetMsec = minAudioPurgeOffsetMsec ?:
            throw Util.missingProperty("minAudioPurgeOffsetMsec", "minAudioPurgeOffsetMsec", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Buffer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minAudioPurgeOffsetMsec")
    longAdapter.toJson(writer, value_.minAudioPurgeOffsetMsec)
    writer.endObject()
  }

  /**
   * The capacity 28 equals the length of the result: 21 characters for "GeneratedJsonAdapter(", 6
   * for "Buffer" and 1 for ")".
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Buffer").append(')') }
}
