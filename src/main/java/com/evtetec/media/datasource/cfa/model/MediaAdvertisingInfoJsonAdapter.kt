/*
 * Converts MediaAdvertisingInfo to and from a JSON object with keys base and custom. fromJson
 * reads each known key through one shared map adapter, skips unknown keys and records in a bit
 * mask which keys appeared. It then builds the object through the plain constructor when both
 * appeared, or otherwise through the Kotlin default-argument constructor, which is found by
 * reflection once and cached. toJson always writes both keys in a fixed order.
 */
package com.evtetec.media.datasource.cfa.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

class MediaAdvertisingInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MediaAdvertisingInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base", "custom")

  private val mapAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, String::class.java), emptySet(), "base")

  @Volatile
  private var constructorRef: Constructor<MediaAdvertisingInfo>? = null

  override fun fromJson(reader: JsonReader): MediaAdvertisingInfo {
    var base: Map<String, String>? = null
    var custom: Map<String, String>? = null
    // Starts with all bits set; bit 0 is cleared when base is read and bit 1 when custom is, so a
    // bit still set marks a parameter that should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          base = mapAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          custom = mapAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared gives 0xFFFFFFFC; for input with only custom the mask is 0xFFFFFFFE, and
    // the default-argument constructor fills in base.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      return MediaAdvertisingInfo(
          base,
          custom
      )
    }
    val localConstructor: Constructor<MediaAdvertisingInfo> = this.constructorRef ?:
        MediaAdvertisingInfo::class.java.getDeclaredConstructor(Map::class.java, Map::class.java,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
      this.constructorRef = it
    }
    return localConstructor.newInstance(
        base,
        custom,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: MediaAdvertisingInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    mapAdapter.toJson(writer, value.base)
    writer.name("custom")
    mapAdapter.toJson(writer, value.custom)
    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("MediaAdvertisingInfo").append(')')
  }
}
