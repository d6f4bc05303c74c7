/*
 * Converts VariantComponent to and from JSON with the keys type, data and refresh. type and data
 * are required and non-null. refresh may be absent or null. A bit mask records whether refresh was
 * read. If it was, the primary constructor is called directly; otherwise a reflectively found
 * constructor is called so that the class's default for refresh applies.
 */
package com.evtetec.api.unison.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class VariantComponentJsonAdapter(moshi: Moshi) : JsonAdapter<VariantComponent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "data", "refresh")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val variantAdapter: JsonAdapter<Variant> = moshi.adapter(Variant::class.java, emptySet(), "data")

  private val updatesAdapter: JsonAdapter<Updates> = moshi.adapter(Updates::class.java, emptySet(), "refresh")

  /**
   * Caches the reflective constructor once it has been looked up. If two threads race, each may
   * look it up, and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<VariantComponent>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(" + "VariantComponent" + ")"

  public override fun fromJson(reader: JsonReader): VariantComponent {
    var type: String? = null
    var data_: Variant? = null
    var refresh: Updates? = null
    // Starts with every bit set, which is -1; each bit that is still set asks the constructor to
    // use that parameter's default.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          data_ = variantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        }
        2 -> {
          // Unlike type and data, a JSON null here is accepted and stored as null.
          refresh = updatesAdapter.fromJson(reader)
          // $mask is a bit mask. The initial value is 0b11111111111111111111111111111111.
          // 0xfffffffb = 0b11111111111111111111111111111011, so unset the third bit:
          // 0b00000000000000000000000000000100 == 0x00000004 == (1 shl 2)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // -5 is -1 with bit 2 cleared, meaning the refresh key was present, so every argument is
    // already known.
    if (_mask0 == -5) {
      var result0: VariantComponent
      @Suppress("UNCHECKED_CAST", "USELESS_CAST")
      result0 = VariantComponent(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        refresh = refresh
      )
      return result0
    } else {
      // The extra Int parameter carries _mask0, and the trailing marker parameter separates this
      // constructor from the primary one. With refresh absent, _mask0 stays -1, so the constructor
      // uses the default for refresh instead of the null local.
      val localConstructor: Constructor<VariantComponent> = this.constructorRef ?:
          VariantComponent::class.java.getDeclaredConstructor(String::class.java,
          Variant::class.java, Updates::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      var result0: VariantComponent
      result0 = localConstructor.newInstance(
        type ?: throw Util.missingProperty("type", "type", reader),
        data_ ?: throw Util.missingProperty("data_", "data", reader),
        refresh,
        _mask0,
        null
      )
      return result0
    }
  }

  public override fun toJson(writer: JsonWriter, value: VariantComponent?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("data")
    variantAdapter.toJson(writer, value.`data`)
    // The refresh key is written even when value.refresh is null.
    writer.name("refresh")
    updatesAdapter.toJson(writer, value.refresh)
    writer.endObject()
  }
}
