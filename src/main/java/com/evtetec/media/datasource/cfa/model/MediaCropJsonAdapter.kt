/*
 * Converts MediaCrop to and from a JSON object with keys name, url and size. name and url share
 * one string adapter, and size goes through a MediaImageSize adapter. fromJson clears one mask bit
 * for each known key it meets and skips unknown keys. If all three keys appeared, the plain
 * constructor is called; otherwise a cached reflective default-argument constructor fills in the
 * missing ones.
 */
package com.evtetec.media.datasource.cfa.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

class MediaCropJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MediaCrop>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "url", "size")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  private val sizeAdapter: JsonAdapter<MediaImageSize?> = moshi.adapter(MediaImageSize::class.java,
      emptySet(), "size")

  @Volatile
  private var constructorRef: Constructor<MediaCrop>? = null

  override fun fromJson(reader: JsonReader): MediaCrop {
    var name: String? = null
    var url: String? = null
    var size: MediaImageSize? = null
    // Bits 0, 1 and 2 stand for name, url and size; a bit still set at the end means that
    // parameter is left to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          size = sizeAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys present leaves 0xFFFFFFF8. With only url present the mask is 0xFFFFFFFD, so
    // name and size take their defaults.
    if (mask0 == 0xFFFFFFF8.toInt()) {
      return MediaCrop(
          name,
          url,
          size
      )
    }
    // The first call looks the constructor up and stores it; concurrent first calls may each do
    // the lookup, and later calls reuse the stored one.
    val localConstructor: Constructor<MediaCrop> = this.constructorRef ?:
        MediaCrop::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        MediaImageSize::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
      this.constructorRef = it
    }
    return localConstructor.newInstance(
        name,
        url,
        size,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: MediaCrop?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("size")
    sizeAdapter.toJson(writer, value.size)
    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("MediaCrop").append(')')
  }
}
