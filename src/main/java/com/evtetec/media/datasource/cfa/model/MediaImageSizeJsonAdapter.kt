/*
 * Converts MediaImageSize to and from a JSON object with width and height, both read as nullable
 * boxed integers through one shared adapter. Unknown keys are skipped, and a bit mask records
 * which of the two keys appeared so that absent ones can take their constructor defaults.
 */
package com.evtetec.media.datasource.cfa.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

class MediaImageSizeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MediaImageSize>() {
  private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

  /**
   * Uses the boxed Integer type so that a JSON null yields null instead of failing as a primitive
   * int would.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "width")

  @Volatile
  private var constructorRef: Constructor<MediaImageSize>? = null

  override fun fromJson(reader: JsonReader): MediaImageSize {
    var width: Int? = null
    var height: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          width = integerAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          height = integerAdapter.fromJson(reader)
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
    // For {"width":640} the mask is -1 with bit 0 cleared, which is 0xFFFFFFFE; it does not match,
    // so height is left to its default.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      return MediaImageSize(
          width,
          height
      )
    }
    // Nullable Int parameters compile to Integer, so the lookup names Integer for them and the
    // primitive int only for the mask.
    val localConstructor: Constructor<MediaImageSize> = this.constructorRef ?:
        MediaImageSize::class.java.getDeclaredConstructor(Integer::class.java, Integer::class.java,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
      this.constructorRef = it
    }
    return localConstructor.newInstance(
        width,
        height,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: MediaImageSize?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("width")
    integerAdapter.toJson(writer, value.width)
    writer.name("height")
    integerAdapter.toJson(writer, value.height)
    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("MediaImageSize").append(')')
  }
}
