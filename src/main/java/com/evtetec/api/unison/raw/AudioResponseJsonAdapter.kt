/*
 * Reads and writes AudioResponse as a JSON object with the keys audio and associated, and
 * delegates each value to the Moshi adapter for Audio or Associated. Both keys are required and
 * neither may be null; unknown keys are skipped.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AudioResponse>() {
  /**
   * The index of each name is the value selectName returns to the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("audio", "associated")

  private val audioAdapter: JsonAdapter<Audio> = moshi.adapter(Audio::class.java, emptySet(), "audio")

  private val associatedAdapter: JsonAdapter<Associated> = moshi.adapter(Associated::class.java,
      emptySet(), "associated")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AudioResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): AudioResponse {
    reader.beginObject()
    var audio: Audio? = null
    var associated: Associated? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails right away with unexpectedNull.
        0 -> audio = audioAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("audio", "audio", reader)
        1 -> associated = associatedAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("associated", "associated", reader)
      }
    }
    reader.endObject()
    // A key that never appeared is reported with missingProperty only after endObject, once the
    // whole object has been consumed.
    return AudioResponse(
        audio = audio ?: throw Util.missingProperty("audio", "audio", reader),
        associated = associated ?: throw Util.missingProperty("associated", "associated", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AudioResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Both keys are always written, audio first.
    writer.beginObject()
    writer.name("audio")
    audioAdapter.toJson(writer, value_.audio)
    writer.name("associated")
    associatedAdapter.toJson(writer, value_.associated)
    writer.endObject()
  }
}
