/*
 * Reads and writes LocationConfiguration as a JSON object with one "timeout" number. fromJson
 * records in mask0 whether timeout was present and picks the plain constructor or the reflective
 * default-argument one from that.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocationConfiguration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timeout")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timeout")

  public override fun toJson(writer: JsonWriter, value_: LocationConfiguration?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timeout")
    longAdapter.toJson(writer, value_.timeout)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): LocationConfiguration {
    // All bits start set; bit 0 is cleared once timeout is read, so a cleared bit means the value
    // came from JSON.
    var mask0 = -1
    var timeout: Long? = 0L

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          timeout = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout", "timeout",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"timeout":500}, bit 0 is cleared and mask0 equals 0xfffffffe, so the plain constructor
    // gets 500; for {} mask0 stays -1 and the else branch runs.
    return if (mask0 == 0xfffffffe.toInt()) {
      LocationConfiguration(
          timeout = timeout!!
      )
    } else {
      val localConstructor: Constructor<LocationConfiguration> = this.constructorRef ?:
          LocationConfiguration::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Bit 0 still set in mask0 makes the constructor ignore the placeholder 0L and use
      // LocationConfiguration's declared default.
      localConstructor.newInstance(
          timeout,
          mask0,
          null
      )
    }
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LocationConfiguration").append(')')
  }

  /**
   * Caches the reflective lookup, and volatile makes a stored value visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<LocationConfiguration>? = null
}
