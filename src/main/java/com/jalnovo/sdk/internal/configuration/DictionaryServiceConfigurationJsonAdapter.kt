/*
 * Converts DictionaryServiceConfiguration to and from a JSON object with the keys client and
 * extras. It reads client through the DefaultServiceClientDefinition adapter and extras through
 * the NullServiceExtras adapter. fromJson tracks the keys it read in a bit mask and uses the
 * primary constructor only when both appear. Otherwise a cached reflective constructor fills in
 * defaults for the missing keys. toJson writes both keys in a fixed order.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor


internal class DictionaryServiceConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DictionaryServiceConfiguration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("client", "extras")

  private val defaultServiceClientDefinitionAdapter: JsonAdapter<DefaultServiceClientDefinition> =
      moshi.adapter(DefaultServiceClientDefinition::class.java, emptySet(), "client")

  private val nullServiceExtrasAdapter: JsonAdapter<NullServiceExtras> =
      moshi.adapter(NullServiceExtras::class.java, emptySet(), "extras")

  @Volatile
  private var constructorRef: Constructor<DictionaryServiceConfiguration>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "DictionaryServiceConfiguration)"

  override fun fromJson(reader: JsonReader): DictionaryServiceConfiguration {
    var client: DefaultServiceClientDefinition? = null
    var extras: NullServiceExtras? = null
    // Bit 0 is cleared when client is read and bit 1 when extras is read; a bit left set means the
    // constructor uses the declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is client and index 1 is extras, following the order in options; unknown keys
      // return -1 and are skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          client = defaultServiceClientDefinitionAdapter.fromJson(reader)
          if (client == null) {
            // An explicit JSON null for client throws instead of using the default.
            throw Util.unexpectedNull("client", "client", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          extras = nullServiceExtrasAdapter.fromJson(reader)
          if (extras == null) {
            throw Util.unexpectedNull("extras", "extras", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc equals -1 with bits 0 and 1 cleared, so this branch means both keys were present.
    @Suppress("UNCHECKED_CAST")
    if (mask0 == 0xfffffffc.toInt()) {
      return DictionaryServiceConfiguration(
        client = client as DefaultServiceClientDefinition,
        extras = extras as NullServiceExtras
      )
    } else {
      // For example, {"extras":{}} leaves mask0 at 0xfffffffe, so client is null here with bit 0
      // set, and the constructor uses client's default. The constructor is looked up once and kept
      // in constructorRef.
      val localConstructorRef: Constructor<DictionaryServiceConfiguration> =
          this.constructorRef ?:
          DictionaryServiceConfiguration::class.java.getDeclaredConstructor(
          DefaultServiceClientDefinition::class.java, NullServiceExtras::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructorRef.newInstance(client, extras, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: DictionaryServiceConfiguration?) {
    if (value_ == null) {
      // Null is refused; wrap this adapter with nullSafe() to allow null.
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
