/*
 * Maps Preference to and from a JSON object with a required string id and a required
 * PreferenceType type. type is decoded by whatever adapter the Moshi instance supplies for that
 * type. Both fields reject a JSON null while reading and must be present once the object ends, and
 * other keys are skipped.
 */
package com.evtetec.api.unison.raw.preference

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import preference.PreferenceType

/**
 * Moshi adapter for [Preference].
 *
 * @param[moshi] The [Moshi] instance to use for adapters retrieval.
 */
internal class PreferenceJsonAdapter(moshi: Moshi) : JsonAdapter<Preference>() {
  private val options = JsonReader.Options.of("id", "type")
  private val idAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
  private val typeAdapter = moshi.adapter<PreferenceType>(PreferenceType::class.java, emptySet(), "type")

  override fun toString(): String = "GeneratedJsonAdapter(Preference)"

  override fun fromJson(reader: JsonReader): Preference {
    var id: String? = null
    var type: PreferenceType? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("id", "id", reader)
        // Turning the JSON value into a PreferenceType is left entirely to typeAdapter, and its
        // failures propagate unchanged.
        1 -> type = typeAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("type", "type", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Required properties missing from the JSON throw via `Util.missingProperty`.
    id ?: throw Util.missingProperty("id", "id", reader)
    type ?: throw Util.missingProperty("type", "type", reader)

    // Reaching this point means both presence checks passed, so id and type are smart-cast to
    // non-null.
    return Preference(
      id = id,
      type = type,
    )
  }

  override fun toJson(writer: JsonWriter, value: Preference?) {
    // Null preferences are rejected instead of written, so nullable output needs nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
