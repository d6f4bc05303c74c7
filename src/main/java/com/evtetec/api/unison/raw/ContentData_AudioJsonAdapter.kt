/*
 * Reads and writes a ContentData.Audio from a JSON object with the keys id and type, using one
 * String adapter for both. A bitmask records whether type was present: if it was, the public
 * constructor is called directly; if not, a cached reflective constructor lets Kotlin supply the
 * default type.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ContentData_AudioJsonAdapter(moshi: Moshi) :
  JsonAdapter<ContentData.Audio>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  @Volatile
  private var constructorCache: Constructor<ContentData.Audio>? = null

  override fun fromJson(reader: JsonReader): ContentData.Audio? {
    reader.beginObject()
    var localId: String? = null
    var localType: String? = null
    // Only bit 0x2, for type, is ever cleared; reading id clears no bit, and id stays null when
    // absent.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> localId = stringAdapter.fromJson(reader)
        1 -> {
          localType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0002.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff_fffd is -1 with bit 0x2 cleared. Example: {"id":"a","type":null} takes this branch
    // and keeps type null, while {"id":"a"} leaves the mask at -1 and gets
    // ContentDataType.Audio.apiValue as its type.
    return if (mask0 == 0xffff_fffd.toInt()) {
      ContentData.Audio(
        id = localId,
        type = localType
      )
    } else {
      val localConstructor: Constructor<ContentData.Audio> =
          this.constructorCache ?:
      ContentData.Audio::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also{ this.constructorCache = it }
      localConstructor.newInstance(localId, localType, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ContentData.Audio?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * The capacity of 39 equals 21 + 17 + 1, the label's length.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ContentData.Audio").append(')')
  }
}
