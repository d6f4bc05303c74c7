/*
 * Converts Variant to and from a JSON object with the keys defaultVariant and variantComponents.
 * Both are required and non-null. The list is read and written through a Moshi adapter for
 * List<ConditionalComponent>, which hands each element to whatever adapter Moshi supplies for
 * ConditionalComponent.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

public class VariantJsonAdapter(moshi: Moshi) : JsonAdapter<Variant>() {
  private val options: JsonReader.Options = JsonReader.Options.of("defaultVariant",
      "variantComponents")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "defaultVariant")

  private val listAdapter: JsonAdapter<List<ConditionalComponent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConditionalComponent::class.java), emptySet(), "variantComponents")

  public override fun toString(): String = "GeneratedJsonAdapter(" + "Variant" + ")"

  public override fun fromJson(reader: JsonReader): Variant {
    var defaultVariant: String? = null
    var variantComponents: List<ConditionalComponent>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is defaultVariant and index 1 is variantComponents, in the same order as options.
      // Any other key is skipped along with its value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          defaultVariant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultVariant",
              "defaultVariant", reader)
        }
        1 -> {
          // An empty JSON array is accepted here; only an explicit null is rejected.
          variantComponents = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variantComponents",
              "variantComponents", reader)
        }
      }
    }
    reader.endObject()
    var result0: Variant
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    result0 = Variant(
      defaultVariant = defaultVariant ?: throw Util.missingProperty("defaultVariant", "defaultVariant", reader),
      variantComponents = variantComponents ?: throw Util.missingProperty("variantComponents", "variantComponents",
          reader)
    )
    return result0
  }

  public override fun toJson(writer: JsonWriter, value: Variant?): Unit {
    // A null value is rejected; wrap this adapter with nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("defaultVariant")
    stringAdapter.toJson(writer, value.defaultVariant)
    writer.name("variantComponents")
    listAdapter.toJson(writer, value.variantComponents)
    writer.endObject()
  }
}
