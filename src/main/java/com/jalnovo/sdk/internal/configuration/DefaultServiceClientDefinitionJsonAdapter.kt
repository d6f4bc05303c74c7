/*
 * Converts DefaultServiceClientDefinition to and from a JSON object with the keys baseUrl,
 * endpoints and extras, and passes each value to a Moshi adapter for its type. fromJson records in
 * a bit mask which keys it read. If all three were read, it calls the primary constructor.
 * Otherwise it calls a cached reflective constructor that fills the absent parameters with their
 * defaults. toJson writes all three keys in a fixed order.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalvivik.core.networking.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor


internal class DefaultServiceClientDefinitionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DefaultServiceClientDefinition>() {
  /**
   * The order of these names sets the index that selectName returns in fromJson: 0 for baseUrl, 1
   * for endpoints and 2 for extras.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("baseUrl", "endpoints", "extras")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "baseUrl")

  private val mapOfStringLinkAdapter: JsonAdapter<Map<String, Link>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Link::class.java), emptySet(), "endpoints")

  private val nullClientExtrasAdapter: JsonAdapter<NullClientExtras> =
      moshi.adapter(NullClientExtras::class.java, emptySet(), "extras")

  @Volatile
  private var constructorRef: Constructor<DefaultServiceClientDefinition>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "DefaultServiceClientDefinition)"

  override fun fromJson(reader: JsonReader): DefaultServiceClientDefinition {
    var baseUrl: String? = null
    var endpoints: Map<String, Link>? = null
    var extras: NullClientExtras? = null
    // All bits start set, and each key read clears its bit: bit 0 for baseUrl, bit 1 for endpoints
    // and bit 2 for extras. A bit still set later tells the constructor to use that parameter's
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped along with their values; a repeated key overwrites
      // the earlier value and leaves the mask unchanged.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          baseUrl = stringAdapter.fromJson(reader)
          if (baseUrl == null) {
            // An explicit JSON null is rejected with the JSON path; it does not fall back to the
            // default.
            throw Util.unexpectedNull("baseUrl", "baseUrl", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          endpoints = mapOfStringLinkAdapter.fromJson(reader)
          if (endpoints == null) {
            throw Util.unexpectedNull("endpoints", "endpoints", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          extras = nullClientExtrasAdapter.fromJson(reader)
          if (extras == null) {
            throw Util.unexpectedNull("extras", "extras", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with its low three bits cleared, so this branch runs only when all three
    // keys were read.
    @Suppress("UNCHECKED_CAST")
    if (mask0 == 0xfffffff8.toInt()) {
      return DefaultServiceClientDefinition(
        baseUrl = baseUrl as String,
        endpoints = endpoints as Map<String, Link>,
        extras = extras as NullClientExtras
      )
    } else {
      // Example: the input {"baseUrl":"x"} leaves mask0 at 0xfffffffe, so this path runs with
      // endpoints and extras null and their bits set, and the constructor supplies their defaults.
      val localConstructorRef: Constructor<DefaultServiceClientDefinition> =
          this.constructorRef ?:
          DefaultServiceClientDefinition::class.java.getDeclaredConstructor(
          String::class.java, Map::class.java, NullClientExtras::class.java,
          Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The fourth argument, a Map, is passed as null and its mask bit 3 stays set, so it also
      // takes its default; the trailing null fills the marker parameter.
      return localConstructorRef.newInstance(baseUrl, endpoints, extras, null,
          mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: DefaultServiceClientDefinition?) {
    // Null values are refused; callers that need to write null wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("baseUrl")
    stringAdapter.toJson(writer, value_.baseUrl)
    writer.name("endpoints")
    mapOfStringLinkAdapter.toJson(writer, value_.endpoints)
    writer.name("extras")
    nullClientExtrasAdapter.toJson(writer, value_.extras)
    writer.endObject()
  }
}
