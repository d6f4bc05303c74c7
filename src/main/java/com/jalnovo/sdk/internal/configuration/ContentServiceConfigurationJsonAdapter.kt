/*
 * Converts ContentServiceConfiguration to and from a JSON object with client and extras, using a
 * nested ContentServiceClientDefinition adapter and a ContentExtras adapter resolved through
 * Moshi. fromJson clears one mask bit per name it reads and calls the primary constructor when
 * both names appeared. Otherwise it calls the cached synthetic defaults constructor so that the
 * absent property takes its default.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentServiceConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<ContentServiceConfiguration>() {
  /**
   * Index 0 is client and index 1 is extras; the when branches in fromJson rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("client", "extras")

  private val contentServiceClientDefinitionAdapter: JsonAdapter<ContentServiceClientDefinition> =
      moshi.adapter(ContentServiceClientDefinition::class.java, emptySet(), "client")

  private val contentExtrasAdapter: JsonAdapter<ContentExtras> =
      moshi.adapter(ContentExtras::class.java, emptySet(), "extras")

  @Volatile
  private var constructorRef: Constructor<ContentServiceConfiguration>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ContentServiceConfiguration").append(')') }

  override fun fromJson(reader: JsonReader): ContentServiceConfiguration {
    var client: ContentServiceClientDefinition? = null
    var extras: ContentExtras? = null
    // Bits still set mark properties absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          client = contentServiceClientDefinitionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client",
              "client", reader)
          // An explicit null for client throws instead of falling back to the default; only an
          // absent name leaves bit 0 set.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          extras = contentExtrasAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extras", "extras", reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ~0x3 means bits 0 and 1 are both cleared; JSON with only "extras" leaves mask0 at ~0x2 and
    // goes to the defaults path.
    if (mask0 == 0x3.inv()) {
      return ContentServiceConfiguration(
          client = client as ContentServiceClientDefinition,
          extras = extras as ContentExtras
      )
    }
    // Missing properties take their defaults through the synthetic defaults constructor.
    val localConstructor: Constructor<ContentServiceConfiguration> = this.constructorRef
        ?: ContentServiceConfiguration::class.java.getDeclaredConstructor(ContentServiceClientDefinition::class.java,
        ContentExtras::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // client is null here when absent, and its set bit 0 makes the constructor use the default
    // value rather than the null.
    return localConstructor.newInstance(client, extras, mask0, null)
  }

  /**
   * Writing a null value throws, so callers that need nulls must use nullSafe(); both names are
   * always written, client first.
   */
  override fun toJson(writer: JsonWriter, value_: ContentServiceConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client")
    contentServiceClientDefinitionAdapter.toJson(writer, value_.client)
    writer.name("extras")
    contentExtrasAdapter.toJson(writer, value_.extras)
    writer.endObject()
  }
}
