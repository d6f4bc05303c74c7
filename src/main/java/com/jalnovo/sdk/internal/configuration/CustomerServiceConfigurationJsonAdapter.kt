/*
 * Converts CustomerServiceConfiguration to and from a JSON object with client and extras,
 * delegating to Moshi adapters for DefaultServiceClientDefinition and NullServiceExtras. Parsing
 * ignores unknown names, rejects explicit nulls, and clears one mask bit per property it reads.
 * The mask then selects between the primary constructor and the reflectively cached defaults
 * constructor.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomerServiceConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerServiceConfiguration>() {
  /**
   * Index 0 is client and index 1 is extras; the when branches in fromJson rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("client", "extras")

  private val defaultServiceClientDefinitionAdapter: JsonAdapter<DefaultServiceClientDefinition> =
      moshi.adapter(DefaultServiceClientDefinition::class.java, emptySet(), "client")

  private val nullServiceExtrasAdapter: JsonAdapter<NullServiceExtras> =
      moshi.adapter(NullServiceExtras::class.java, emptySet(), "extras")

  /**
   * Null until the first parse that lacks a property; the volatile write publishes it to other
   * threads.
   */
  @Volatile
  private var constructorRef: Constructor<CustomerServiceConfiguration>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CustomerServiceConfiguration").append(')') }

  override fun fromJson(reader: JsonReader): CustomerServiceConfiguration {
    var client: DefaultServiceClientDefinition? = null
    var extras: NullServiceExtras? = null
    // Bits still set mark properties absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          client = defaultServiceClientDefinitionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client",
              "client", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          extras = nullServiceExtrasAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extras", "extras",
              reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader positioned on the next name,
          // whatever the skipped value's nesting.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ~0x3 means bits 0 and 1 are both cleared; an empty JSON object leaves mask0 at -1, so both
    // properties get defaults.
    if (mask0 == 0x3.inv()) {
      return CustomerServiceConfiguration(
          client = client as DefaultServiceClientDefinition,
          extras = extras as NullServiceExtras
      )
    }
    // Missing properties take their defaults through the synthetic defaults constructor.
    val localConstructor: Constructor<CustomerServiceConfiguration> = this.constructorRef
        ?: CustomerServiceConfiguration::class.java.getDeclaredConstructor(DefaultServiceClientDefinition::class.java,
        NullServiceExtras::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments are client, extras, the mask, then a null marker; every argument whose bit is
    // still set is replaced by its default.
    return localConstructor.newInstance(client, extras, mask0, null)
  }

  /**
   * A null value throws here; both names are always written, client first.
   */
  override fun toJson(writer: JsonWriter, value_: CustomerServiceConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client")
    defaultServiceClientDefinitionAdapter.toJson(writer, value_.client)
    writer.name("extras")
    nullServiceExtrasAdapter.toJson(writer, value_.extras)
    writer.endObject()
  }
}
