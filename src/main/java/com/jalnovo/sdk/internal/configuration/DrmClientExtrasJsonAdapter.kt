/*
 * Converts DrmClientExtras to and from a JSON object whose only recognized key is
 * licenseEndpoints, a map from strings to string-to-string maps. fromJson uses a one-bit mask to
 * choose the constructor. When the key was read, it calls the primary constructor. When it was
 * not, it calls a cached reflective constructor that applies the default. toJson always writes the
 * key.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor


internal class DrmClientExtrasJsonAdapter(moshi: Moshi) : JsonAdapter<DrmClientExtras>() {
  private val options: JsonReader.Options = JsonReader.Options.of("licenseEndpoints")

  private val mapOfStringMapOfStringStringAdapter:
      JsonAdapter<Map<String, Map<String, String>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)),
      emptySet(), "licenseEndpoints")

  @Volatile
  private var constructorRef: Constructor<DrmClientExtras>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "DrmClientExtras)"

  override fun fromJson(reader: JsonReader): DrmClientExtras {
    var licenseEndpoints: Map<String, Map<String, String>>? = null
    // Bit 0 stays set until licenseEndpoints is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          licenseEndpoints = mapOfStringMapOfStringStringAdapter.fromJson(reader)
          if (licenseEndpoints == null) {
            // An explicit null is rejected even though the property has a default.
            throw Util.unexpectedNull("licenseEndpoints",
                "licenseEndpoints", reader)
          }
          // Assigning instead of masking gives the same value here, because this is the only bit
          // that is ever cleared.
          mask0 = 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    if (mask0 == 0xfffffffe.toInt()) {
      return DrmClientExtras(
        licenseEndpoints = licenseEndpoints as Map<String, Map<String, String>>
      )
    } else {
      // Reached for an object without licenseEndpoints, such as {}: mask0 stays -1, the argument
      // is null with bit 0 set, and the constructor uses the empty default map.
      val localConstructorRef: Constructor<DrmClientExtras> =
          this.constructorRef ?:
          DrmClientExtras::class.java.getDeclaredConstructor(Map::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
          }
      return localConstructorRef.newInstance(licenseEndpoints, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: DrmClientExtras?) {
    if (value_ == null) {
      // Null values throw; wrap this adapter in nullSafe() to write them.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("licenseEndpoints")
    mapOfStringMapOfStringStringAdapter.toJson(writer, value_.licenseEndpoints)
    writer.endObject()
  }
}
