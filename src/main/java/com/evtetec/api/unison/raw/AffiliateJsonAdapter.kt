/*
 * Converts an Affiliate to and from a JSON object whose single required member "otv" is a list of
 * Otv. The list adapter is built from a parameterized List<Otv> type, so Moshi resolves the
 * element adapter. Unknown keys are skipped.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.`internal`.Util

class AffiliateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Affiliate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("otv")

  private val otvAdapter: JsonAdapter<List<Otv>> = moshi.adapter<List<Otv>>(Types.newParameterizedType(List::class.java,
      Otv::class.java), emptySet(), "otv")

  override fun toString(): String = "GeneratedJsonAdapter(" + "Affiliate" + ")"

  override fun fromJson(reader: JsonReader): Affiliate {
    reader.beginObject()
    var otv: List<Otv>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The list itself must not be null, but an empty array is accepted and gives an empty
        // list.
        0 -> otv = otvAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otv", "otv", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "otv" key throws only here, after the closing brace.
    return Affiliate(
        otv = otv ?: throw Util.missingProperty("otv", "otv", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Affiliate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("otv")
    otvAdapter.toJson(writer, value_.otv)
    writer.endObject()
  }
}
