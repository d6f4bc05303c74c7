/*
 * Converts CardListComponent to and from a JSON object with required keys type and data, handing
 * each value to an adapter obtained from Moshi.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for CardListComponent -- deserializes JSON into [CardListComponent]
 */
class CardListComponentJsonAdapter(moshi: Moshi) : JsonAdapter<CardListComponent>() {

  /**
   * The branch indexes in fromJson follow this key order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "data")
  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
  private val dataAdapter: JsonAdapter<ComponentDataCardList> =
      moshi.adapter(ComponentDataCardList::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): CardListComponent {
    reader.beginObject()
    var type: String? = null
    var data_: ComponentDataCardList? = null
    // Unknown keys are skipped, and a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
        0 -> {
            type = typeAdapter.fromJson(reader)
            // Rejects an explicit null; an absent key is caught after the loop by missingProperty.
            if (type == null) {
                throw Util.unexpectedNull("type", "type", reader)
            }
        }
        1 -> {
            data_ = dataAdapter.fromJson(reader)
            if (data_ == null) {
                throw Util.unexpectedNull("data_", "data", reader)
            }
        }
      }
    }
    reader.endObject()
    // Neither parameter has a default, so there is no bit mask and the plain constructor is always
    // used.
    return CardListComponent(type ?:
        throw Util.missingProperty("type", "type", reader), data_ ?:
        throw Util.missingProperty("data_", "data", reader))
  }

  /**
   * Writes type and then data; a null value is refused rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: CardListComponent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * Capacity 39 equals the length of GeneratedJsonAdapter(CardListComponent).
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("CardListComponent").append(')')
  }
}
