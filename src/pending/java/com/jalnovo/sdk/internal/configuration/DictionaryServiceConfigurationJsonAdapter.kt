package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import i70.c_2

import java.lang.reflect.Constructor

import t80.e1_2

/**
 * This uses the same scheme with two keys: bit 0 is client and bit 1 is extras.
 */
internal class DictionaryServiceConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DictionaryServiceConfiguration>() {
  private val options: JsonReader.Options = JsonReader.Options.a("client", "extras")

  private val defaultServiceClientDefinitionAdapter: JsonAdapter<DefaultServiceClientDefinition> =
      moshi.f(DefaultServiceClientDefinition::class.java, e1_2.f(), "client")

  private val nullServiceExtrasAdapter: JsonAdapter<NullServiceExtras> =
      moshi.f(NullServiceExtras::class.java, e1_2.f(), "extras")

  @Volatile
  private var constructorRef: Constructor<DictionaryServiceConfiguration>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "DictionaryServiceConfiguration)"

  override fun fromJson(reader: JsonReader): DictionaryServiceConfiguration {
    var client: DefaultServiceClientDefinition? = null
    var extras: NullServiceExtras? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.r()) {
      when (reader.n0(options)) {
        -1 -> {
          reader.W0()
          reader.skipValue()
        }
        0 -> {
          client = defaultServiceClientDefinitionAdapter.fromJson(reader)
          // JSON null for client or extras throws instead of using a default.
          if (client == null) {
            throw c_2.x("client", "client", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          extras = nullServiceExtrasAdapter.fromJson(reader)
          if (extras == null) {
            throw c_2.x("extras", "extras", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    if (mask0 == 0xfffffffc.toInt()) {
      return DictionaryServiceConfiguration(
        client = client as DefaultServiceClientDefinition,
        extras = extras as NullServiceExtras
      )
    } else {
      // The constructor is cached after the first lookup. There is no lock, so threads that race
      // may each resolve it, with the same outcome.
      val localConstructorRef: Constructor<DictionaryServiceConfiguration> =
          this.constructorRef ?:
          DictionaryServiceConfiguration::class.java.getDeclaredConstructor(
          DefaultServiceClientDefinition::class.java, NullServiceExtras::class.java,
          Int::class.javaPrimitiveType, c_2.c).also { this.constructorRef = it }
      return localConstructorRef.newInstance(client, extras, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: DictionaryServiceConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, so output read back here never needs the default path.
    writer.q()
    writer.U("client")
    defaultServiceClientDefinitionAdapter.toJson(writer, value_.client)
    writer.U("extras")
    nullServiceExtrasAdapter.toJson(writer, value_.extras)
    writer.D()
  }
}
