/*
 * Writes SessionRequestVariables as an empty JSON object and reads one back by skipping every key,
 * so any content in the input is discarded.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GeneratedJsonAdapter for [SessionRequestVariables].
 */
public class SessionRequestVariablesJsonAdapter(moshi: Moshi) :
    JsonAdapter<SessionRequestVariables>() {
  /**
   * With no names to match, selectName returns -1 for each key, which sends every entry to the
   * skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toJson(writer: JsonWriter, value_: SessionRequestVariables?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()

    writer.endObject()
  }

  override fun toString(): String {
    return buildString(45) {
        append("GeneratedJsonAdapter(").append("SessionRequestVariables").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): SessionRequestVariables {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Built without arguments, whatever keys were read.
    return SessionRequestVariables()
  }
}
