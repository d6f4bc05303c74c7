/*
 * Converts ContentServiceClientDefinition to and from a JSON object with baseUrl, endpoints and
 * extras, handing each value to a Moshi adapter resolved once at construction. fromJson tracks
 * which names appeared in a bit mask. It builds through the primary constructor when all three
 * appeared, and otherwise through the cached synthetic defaults constructor. headers is never read
 * or written, so a parsed instance always carries its default headers.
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

class ContentServiceClientDefinitionJsonAdapter(moshi: Moshi) : JsonAdapter<ContentServiceClientDefinition>() {
  /**
   * selectName returns positions in this list, so the branches 0, 1 and 2 in fromJson depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("baseUrl", "endpoints", "extras")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "baseUrl")

  private val mapOfStringLinkAdapter: JsonAdapter<Map<String, Link>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Link::class.java), emptySet(),
      "endpoints")

  private val contentClientExtrasAdapter: JsonAdapter<ContentClientExtras> =
      moshi.adapter(ContentClientExtras::class.java, emptySet(), "extras")

  /**
   * Filled on the first parse that lacks a property, then reused; volatile so other threads see
   * the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<ContentServiceClientDefinition>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ContentServiceClientDefinition").append(')') }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ContentServiceClientDefinition {
    var baseUrl: String? = null
    var endpoints: Map<String, Link>? = null
    var extras: ContentClientExtras? = null
    // Bits still set mark properties absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          baseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseUrl", "baseUrl", reader)
          // Clearing bit 0 records that baseUrl appeared; an explicit JSON null throws before
          // this, so a cleared bit always means a non-null value.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          endpoints = mapOfStringLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endpoints",
              "endpoints", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          extras = contentClientExtrasAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extras", "extras",
              reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when bits 0 to 2 are all cleared; JSON holding only baseUrl leaves mask0 at ~0x1
    // and falls through to the defaults path.
    if (mask0 == 0x7.inv()) {
      return ContentServiceClientDefinition(
          baseUrl = baseUrl as String,
          endpoints = endpoints as Map<String, Link>,
          extras = extras as ContentClientExtras
      )
    }
    // Missing properties take their defaults through the synthetic defaults constructor.
    val localConstructor: Constructor<ContentServiceClientDefinition> = this.constructorRef
        ?: ContentServiceClientDefinition::class.java.getDeclaredConstructor(String::class.java, Map::class.java,
        ContentClientExtras::class.java, Map::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // headers goes in as null with bit 0x8 still set, as does every other absent property, so the
    // constructor substitutes their defaults; the last null fills the marker parameter.
    return localConstructor.newInstance(baseUrl, endpoints, extras, null, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: ContentServiceClientDefinition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("baseUrl")
    stringAdapter.toJson(writer, value_.baseUrl)
    writer.name("endpoints")
    mapOfStringLinkAdapter.toJson(writer, value_.endpoints)
    writer.name("extras")
    contentClientExtrasAdapter.toJson(writer, value_.extras)
    writer.endObject()
  }
}
