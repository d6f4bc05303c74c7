/*
 * Converts MediaImage to and from a JSON object with keys name and crops, where crops is read and
 * written as a list through the adapter Moshi builds for List<MediaCrop>. fromJson skips unknown
 * keys and tracks in a bit mask which known keys appeared. With both present it calls the plain
 * constructor; otherwise it calls a cached reflective constructor that applies Kotlin defaults for
 * the missing ones.
 */
package com.evtetec.media.datasource.cfa.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

class MediaImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MediaImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "crops")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Built from a parameterized type so that Moshi resolves the element type MediaCrop rather than
   * a raw List.
   */
  private val cropsAdapter: JsonAdapter<List<MediaCrop>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      MediaCrop::class.java), emptySet(), "crops")

  @Volatile
  private var constructorRef: Constructor<MediaImage>? = null

  override fun fromJson(reader: JsonReader): MediaImage {
    var name: String? = null
    var crops: List<MediaCrop>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // A repeated key overwrites the earlier value, so the last occurrence wins.
          crops = cropsAdapter.fromJson(reader)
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
    // For {"name":"a"} the mask ends as 0xFFFFFFFE, so crops takes its default.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      return MediaImage(
          name,
          crops
      )
    }
    val localConstructor: Constructor<MediaImage> = this.constructorRef ?:
        MediaImage::class.java.getDeclaredConstructor(String::class.java, List::class.java,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
      this.constructorRef = it
    }
    return localConstructor.newInstance(
        name,
        crops,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: MediaImage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes both keys in a fixed order, whatever the key order of the parsed input.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("crops")
    cropsAdapter.toJson(writer, value.crops)
    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("MediaImage").append(')')
  }
}
