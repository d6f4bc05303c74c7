/*
 * Converts CardComponent to and from a JSON object with keys type, data, refresh and tags, handing
 * each value to an adapter obtained from Moshi. fromJson reads keys in any order and skips unknown
 * ones. It records in a bit mask which of refresh and tags appeared, then calls the plain
 * constructor when both were read, or the cached Kotlin default-argument constructor otherwise.
 * toJson writes all four keys in a fixed order.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for CardComponent -- deserializes JSON into [CardComponent]
 */
class CardComponentJsonAdapter(moshi: Moshi) : JsonAdapter<CardComponent>() {

  /**
   * selectName returns a key's index in this list, so branches 0 to 3 in fromJson must keep this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "data", "refresh", "tags")
  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
  private val dataAdapter: JsonAdapter<ComponentDataCard> =
      moshi.adapter(ComponentDataCard::class.java, emptySet(), "data")
  private val refreshAdapter: JsonAdapter<Updates> =
      moshi.adapter(Updates::class.java, emptySet(), "refresh")
  private val tagsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

  @Volatile
  private var constructorCache: Constructor<CardComponent>? = null

  override fun fromJson(reader: JsonReader): CardComponent {
    reader.beginObject()
    // Starts with every bit set. Clearing bit 2 (value 4) marks refresh as read and clearing bit 3
    // (value 8) marks tags. A bit left set tells the default-argument constructor to use that
    // parameter's default.
    var bitMask: Int = -1
    var type: String? = null
    var data_: ComponentDataCard? = null
    var refresh: Updates? = null
    var tags: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
        0 -> {
            type = typeAdapter.fromJson(reader)
            // An explicit JSON null fails here with unexpectedNull, while an absent key fails
            // after the loop with missingProperty.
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
        2 -> {
            refresh = refreshAdapter.fromJson(reader)
            bitMask = bitMask and 4.inv()
        }
        3 -> {
            tags = tagsAdapter.fromJson(reader)
            if (tags == null) {
                throw Util.unexpectedNull("tags", "tags", reader)
            }
            bitMask = bitMask and 8.inv()
        }
      }
    }
    reader.endObject()
    // -1 with 4 and 8 cleared is -13, so this holds only when both refresh and tags appeared; with
    // only refresh read the mask is -5 and the else branch runs.
    if (bitMask == -13) {
      // All parameters with defaults are set, let's just use the default constructor.
      if (type == null) {
          throw Util.missingProperty("type", "type", reader)
      }
      if (data_ == null) {
          throw Util.missingProperty("data_", "data", reader)
      }
      // The cast holds because the tags bit is cleared only after its null check.
      @Suppress("UNCHECKED_CAST")
      return CardComponent(type, data_, refresh, tags as List<String>)
    } else {
      val localConstructor: Constructor<CardComponent> = this.constructorCache ?:
          CardComponent::class.java.getDeclaredConstructor(String::class.java,
              ComponentDataCard::class.java, Updates::class.java, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }

      // Use the synthetic constructor, which fills in defaults for the parameters not read.
      if (type == null) {
          throw Util.missingProperty("type", "type", reader)
      }
      if (data_ == null) {
          throw Util.missingProperty("data_", "data", reader)
      }
      // The mask tells the constructor which defaults to apply, and the trailing null fills the
      // DefaultConstructorMarker slot.
      return localConstructor.newInstance(type, data_, refresh, tags, bitMask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CardComponent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("refresh")
    refreshAdapter.toJson(writer, value_.refresh)
    writer.name("tags")
    tagsAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }

  /**
   * Capacity 35 is the exact length of GeneratedJsonAdapter(CardComponent).
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("CardComponent").append(')')
  }
}
