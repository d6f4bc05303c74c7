/*
 * Reads and writes Preferences, whose single key preference holds a list of Preference decoded
 * item by item through the Preference adapter. The list is optional: a missing key or a JSON null
 * leaves it null, and other keys are skipped.
 */
package com.evtetec.api.unison.raw.preference

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi adapter for [Preferences].
 *
 * @param[moshi] The [Moshi] instance to use for adapters retrieval.
 */
internal class PreferencesJsonAdapter(moshi: Moshi) : JsonAdapter<Preferences>() {
  private val options = JsonReader.Options.of("preference")
  private val preferenceAdapter = moshi.adapter<List<Preference>>(
    Types.newParameterizedType(List::class.java, Preference::class.java),
    emptySet(),
    "preference",
  )

  override fun toString(): String = "GeneratedJsonAdapter(Preferences)"

  override fun fromJson(reader: JsonReader): Preferences {
    var preference: List<Preference>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so an empty array gives an empty list, which stays distinct
        // from a null one.
        0 -> preference = preferenceAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return Preferences(
      preference = preference,
    )
  }

  override fun toJson(writer: JsonWriter, value: Preferences?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("preference")
    // The name is always written, so the output for a null list depends on how preferenceAdapter
    // and the writer handle nulls.
    preferenceAdapter.toJson(writer, value.preference)
    writer.endObject()
  }
}
