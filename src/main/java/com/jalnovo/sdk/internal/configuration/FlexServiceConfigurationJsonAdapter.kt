/*
 * Converts FlexServiceConfiguration to and from a JSON object holding a client and extras. The
 * client is parsed by the adapter Moshi supplies for FlexServiceClientDefinition, so it follows
 * that adapter's key and default rules. fromJson records in a bit mask which of the two keys it
 * saw and uses the mask to choose between the direct constructor and the cached default-argument
 * constructor. toJson writes client first, then extras.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor


@Suppress("unused")
class FlexServiceConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlexServiceConfiguration>() {

    /**
     * selectName returns 0 for client and 1 for extras.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "client",
            "extras")

    private val flexServiceClientDefinitionAdapter: JsonAdapter<FlexServiceClientDefinition> = moshi.adapter(FlexServiceClientDefinition::class.java, emptySet(), "client")

    private val nullServiceExtrasAdapter: JsonAdapter<NullServiceExtras> = moshi.adapter(NullServiceExtras::class.java, emptySet(), "extras")

    @Volatile
    private var constructorRef: Constructor<FlexServiceConfiguration>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("FlexServiceConfiguration").append(')')
    }

    override fun fromJson(reader: JsonReader): FlexServiceConfiguration {
        // Reading both keys clears bits 0 and 1, giving -1 & ~1 & ~2 = -4, the value tested after
        // the loop.
        var mask = -1
        var clientVal: FlexServiceClientDefinition? = null
        var extrasVal: NullServiceExtras? = null

        reader.beginObject()
        @Suppress("DEPRECATION")
loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped along with its whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null client throws a JsonDataException that names the key and
                    // the reader's path.
                    clientVal = flexServiceClientDefinitionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                    "client", "client", reader)
                    mask = mask and 0b1.inv()
                }

                1 -> {
                    extrasVal = nullServiceExtrasAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                    "extras", "extras", reader)
                    mask = mask and 0b10.inv()
                }
            }
        }
        reader.endObject()
        if (mask == -4) {
            @Suppress("UNCHECKED_CAST")
            return FlexServiceConfiguration(
                    client = clientVal as FlexServiceClientDefinition,
                    extras = extrasVal as NullServiceExtras
            )
        } else {
            // With only client present the mask is -2, so bit 1 stays set and extras takes its
            // default; the constructor is looked up once and then kept in constructorRef.
            val localConstructor = constructorRef
                    ?: FlexServiceConfiguration::class.java.getDeclaredConstructor(FlexServiceClientDefinition::class.java, NullServiceExtras::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                    clientVal,
                    extrasVal,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FlexServiceConfiguration?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("client")
        flexServiceClientDefinitionAdapter.toJson(writer, value_.client)
        writer.name("extras")
        nullServiceExtrasAdapter.toJson(writer, value_.extras)
        writer.endObject()
    }
}
