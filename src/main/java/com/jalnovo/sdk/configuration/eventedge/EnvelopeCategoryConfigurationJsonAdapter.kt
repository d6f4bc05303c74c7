/*
 * Converts EnvelopeCategoryConfiguration to and from JSON with Moshi, using the same mask scheme
 * for its three fields: name, canPersist and a nested EnvelopeBufferConfiguration read through
 * Moshi's adapter for that type. Reading clears one mask bit per field found. When any field is
 * missing it falls back to a cached, reflected defaults constructor. Writing emits all three
 * fields.
 */
package com.jalnovo.sdk.configuration.eventedge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EnvelopeCategoryConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EnvelopeCategoryConfiguration>() {
  /**
   * Indexes 0, 1 and 2 here are the branch numbers in fromJson and the bits cleared in the mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "bufferConfiguration",
      "canPersist")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val envelopeBufferConfigurationAdapter: JsonAdapter<EnvelopeBufferConfiguration> =
      moshi.adapter(EnvelopeBufferConfiguration::class.java, emptySet(), "bufferConfiguration")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "canPersist")

  @Volatile
  private var constructorRef: Constructor<EnvelopeCategoryConfiguration>? = null

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("EnvelopeCategoryConfiguration").append(')')
    }

  public override fun fromJson(reader: JsonReader): EnvelopeCategoryConfiguration {
    // canPersist starts at a false placeholder, which is passed on but ignored by the defaults
    // constructor when the key is absent.
    var canPersist: Boolean? = false
    var bufferConfiguration: EnvelopeBufferConfiguration? = null
    var name: String? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask = mask and (-2)
        }
        1 -> {
          // Every field here rejects JSON null, so a null nested configuration fails the read
          // instead of falling back to a default.
          bufferConfiguration = envelopeBufferConfigurationAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("bufferConfiguration", "bufferConfiguration", reader)

          mask = mask and (-3)
        }
        2 -> {
          canPersist = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canPersist",
              "canPersist", reader)

          mask = mask and (-5)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 means bits 0 to 2 are clear, so all three fields were read. With canPersist missing, bit
    // 2 stays set and the mask is -4.
    if (mask == -8) {
      return EnvelopeCategoryConfiguration(
        name = name!!,
        bufferConfiguration = bufferConfiguration!!,
        canPersist = canPersist!!
      )
    } else {
      // The parameters are the three field types, the int mask and the marker. The reflected
      // constructor is cached in constructorRef for later reads.
      val localConstructor: Constructor<EnvelopeCategoryConfiguration> =
          this.constructorRef ?: EnvelopeCategoryConfiguration::class.java.getDeclaredConstructor(
              String::class.java, EnvelopeBufferConfiguration::class.java, Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          name,
          bufferConfiguration,
          canPersist,
          mask,
          null
      )
    }
  }

  /**
   * Throws on a null value; wrap the adapter with nullSafe to allow one.
   */
  public override fun toJson(writer: JsonWriter, value_: EnvelopeCategoryConfiguration?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("bufferConfiguration")
    envelopeBufferConfigurationAdapter.toJson(writer, value_.bufferConfiguration)
    writer.name("canPersist")
    booleanAdapter.toJson(writer, value_.canPersist)
    writer.endObject()
  }
}
