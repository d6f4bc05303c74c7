/*
 * Converts CarouselComponent to and from JSON with keys type, data, refresh and tags, each value
 * handled by an adapter obtained from Moshi. Only refresh has a default, so fromJson tracks just
 * that one bit. It uses the plain constructor when refresh was read and the cached
 * default-argument constructor when it was absent. type, data and tags are required on both paths,
 * and toJson writes all four keys in order.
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
 * [JsonAdapter] for CarouselComponent -- deserializes JSON into [CarouselComponent]
 */
class CarouselComponentJsonAdapter(moshi: Moshi) : JsonAdapter<CarouselComponent>() {

  /**
   * The when branches in fromJson match these positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "data", "refresh", "tags")
  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
  private val dataAdapter: JsonAdapter<Carousel> = moshi.adapter(Carousel::class.java, emptySet(), "data")
  private val refreshAdapter: JsonAdapter<Updates> =
      moshi.adapter(Updates::class.java, emptySet(), "refresh")
  private val tagsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

  /**
   * Resolved the first time refresh is missing and kept for later calls.
   */
  @Volatile
  private var constructorCache: Constructor<CarouselComponent>? = null

  override fun fromJson(reader: JsonReader): CarouselComponent {
    reader.beginObject()
    // Only bit 2 (value 4, refresh) is ever cleared; -1 with that bit cleared is -5.
    var bitMask: Int = -1
    var type: String? = null
    var data_: Carousel? = null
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
            // A JSON null for refresh is accepted and still counts as present.
            refresh = refreshAdapter.fromJson(reader)
            bitMask = bitMask and 4.inv()
        }
        3 -> {
            // tags clears no bit because the constructor gives it no default.
            tags = tagsAdapter.fromJson(reader)
            if (tags == null) {
                throw Util.unexpectedNull("tags", "tags", reader)
            }
        }
      }
    }
    reader.endObject()
    // -5 means refresh was present, so no default is needed and the ordinary constructor is called
    // directly.
    if (bitMask == -5) {
      // All parameters with defaults are set, let's just use the default constructor.
      if (type == null) {
          throw Util.missingProperty("type", "type", reader)
      }
      if (data_ == null) {
          throw Util.missingProperty("data_", "data", reader)
      }
      if (tags == null) {
          throw Util.missingProperty("tags", "tags", reader)
      }
      return CarouselComponent(type, data_, refresh, tags)
    } else {
      val localConstructor: Constructor<CarouselComponent> = this.constructorCache ?:
          CarouselComponent::class.java.getDeclaredConstructor(String::class.java,
              Carousel::class.java, Updates::class.java, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }

      // Use the synthetic constructor, which fills in defaults for the parameters not read.
      if (type == null) {
          // Required fields are checked on this path too, because the default-argument constructor
          // fills in only refresh.
          throw Util.missingProperty("type", "type", reader)
      }
      if (data_ == null) {
          throw Util.missingProperty("data_", "data", reader)
      }
      if (tags == null) {
          throw Util.missingProperty("tags", "tags", reader)
      }
      // Example: a JSON object with type, data and tags but no refresh leaves the mask at -1, so
      // bit 2 is set and refresh takes its default of null.
      return localConstructor.newInstance(type, data_, refresh, tags, bitMask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CarouselComponent?) {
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
   * Capacity 39 equals the length of GeneratedJsonAdapter(CarouselComponent).
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("CarouselComponent").append(')')
  }
}
