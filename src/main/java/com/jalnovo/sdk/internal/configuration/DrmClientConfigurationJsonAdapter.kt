/*
 * Converts DrmClientConfiguration to and from a JSON object with the keys baseUrl, endpoints and
 * extras, reading extras through the DrmClientExtras adapter. fromJson marks each key it reads in
 * a bit mask. With all three present it calls the primary constructor; otherwise it calls a cached
 * reflective constructor that fills absent values with their defaults. headers is never read or
 * written here, so every parsed object carries its default headers.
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


internal class DrmClientConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DrmClientConfiguration>() {
  /**
   * The position of each name sets the index that selectName returns: 0 for baseUrl, 1 for
   * endpoints and 2 for extras.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("baseUrl", "endpoints", "extras")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "baseUrl")

  private val mapOfStringLinkAdapter: JsonAdapter<Map<String, Link>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Link::class.java), emptySet(), "endpoints")

  private val drmClientExtrasAdapter: JsonAdapter<DrmClientExtras> =
      moshi.adapter(DrmClientExtras::class.java, emptySet(), "extras")

  @Volatile
  private var constructorRef: Constructor<DrmClientConfiguration>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "DrmClientConfiguration)"

  override fun fromJson(reader: JsonReader): DrmClientConfiguration {
    var baseUrl: String? = null
    var endpoints: Map<String, Link>? = null
    var extras: DrmClientExtras? = null
    // -1 sets every bit; reading baseUrl, endpoints or extras clears bit 0, 1 or 2, and any bit
    // left set requests that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognized keys, including headers, are consumed and ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          baseUrl = stringAdapter.fromJson(reader)
          if (baseUrl == null) {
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
          extras = drmClientExtrasAdapter.fromJson(reader)
          if (extras == null) {
            // A JSON null for any of the three keys throws rather than using the default.
            throw Util.unexpectedNull("extras", "extras", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0 to 2 cleared, so this branch is reached only when all three
    // keys were seen; headers takes its default here.
    @Suppress("UNCHECKED_CAST")
    if (mask0 == 0xfffffff8.toInt()) {
      return DrmClientConfiguration(
        baseUrl = baseUrl as String,
        endpoints = endpoints as Map<String, Link>,
        extras = extras as DrmClientExtras
      )
    } else {
      // Example: {"endpoints":{}} leaves mask0 at 0xfffffffd, so baseUrl and extras arrive null
      // with bits 0 and 2 set and take their declared defaults.
      val localConstructorRef: Constructor<DrmClientConfiguration> =
          this.constructorRef ?:
          DrmClientConfiguration::class.java.getDeclaredConstructor(String::class.java,
          Map::class.java, DrmClientExtras::class.java, Map::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
          }
      // The Map passed as null is headers; its mask bit 3 stays set, so it defaults to an empty
      // map.
      return localConstructorRef.newInstance(baseUrl, endpoints, extras, null,
          mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: DrmClientConfiguration?) {
    // Null input is refused; wrap this adapter with nullSafe() to write nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("baseUrl")
    stringAdapter.toJson(writer, value_.baseUrl)
    writer.name("endpoints")
    mapOfStringLinkAdapter.toJson(writer, value_.endpoints)
    writer.name("extras")
    drmClientExtrasAdapter.toJson(writer, value_.extras)
    writer.endObject()
  }
}
