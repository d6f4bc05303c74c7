/*
 * Reads and writes EnvelopeConfiguration as JSON in the style of a Moshi codegen adapter. fromJson
 * keeps a bitmask of which of the three keys appeared. When all three appeared it calls the
 * primary constructor. Otherwise it calls the Kotlin synthetic defaults constructor through
 * reflection, and the mask bits tell that constructor which parameters to fill with their declared
 * defaults. toJson always writes all three keys and never combinedEnvelopes.
 */
package com.jalnovo.sdk.internal.eventedge.configuration.eventedge

import com.jalnovo.sdk.configuration.eventedge.EnvelopeBufferConfiguration
import com.jalnovo.sdk.configuration.eventedge.EnvelopeCategoryConfiguration
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EnvelopeConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<EnvelopeConfiguration>() {
    /**
     * The order of these names fixes the indexes 0 to 2 that the when in fromJson matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categories", "bufferDefaults", "outboundEnabled")

    private val nullableMapOfStringEnvelopeCategoryConfigurationAdapter:
            JsonAdapter<Map<String, EnvelopeCategoryConfiguration>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java,
                String::class.java, EnvelopeCategoryConfiguration::class.java),
            emptySet(), "categories")

    private val envelopeBufferConfigurationAdapter: JsonAdapter<EnvelopeBufferConfiguration> =
        moshi.adapter(EnvelopeBufferConfiguration::class.java,
            emptySet(), "bufferDefaults")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
            "outboundEnabled")

    /**
     * Caches the reflective constructor after the first lookup that needs defaults.
     */
    @Volatile
    private var constructorRef: Constructor<EnvelopeConfiguration>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("EnvelopeConfiguration").append(')')
    }

    override fun fromJson(reader: JsonReader): EnvelopeConfiguration {
        var categories: Map<String, EnvelopeCategoryConfiguration>? = null
        var bufferDefaults: EnvelopeBufferConfiguration? = null
        var outboundEnabled: Boolean? = false
        // Starts with every bit set. Bits 0, 1 and 2 are cleared when categories, bufferDefaults
        // and outboundEnabled are read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                 reader.skipName()
                 reader.skipValue()
                }
                0 -> {
                 // An explicit null is accepted here and still clears the bit, so categories ends
                 // up null instead of taking its default.
                 categories = nullableMapOfStringEnvelopeCategoryConfigurationAdapter.fromJson(reader)
                 mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                 // An explicit null for this key or for outboundEnabled throws instead of falling
                 // back to the default.
                 bufferDefaults = envelopeBufferConfigurationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bufferDefaults", "bufferDefaults", reader)
                 mask0 = mask0 and 0x0002.inv()
                }
                2 -> {
                 outboundEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("outboundEnabled", "outboundEnabled", reader)
                 mask0 = mask0 and 0x0004.inv()
                }
            }
        }
        reader.endObject()
        // All three bits are cleared only when every key was present, leaving -8.
        if (mask0 == 0x0007.inv()) {
            return EnvelopeConfiguration(
                categories = categories,
                bufferDefaults = bufferDefaults!!,
                outboundEnabled = outboundEnabled!!
            )
        } else {
            // When only categories was present, mask0 is -2. Bits 1 and 2 stay set, so the
            // defaults constructor ignores the passed bufferDefaults and outboundEnabled and uses
            // the declared defaults. The trailing null fills the marker parameter.
            val localConstructor: Constructor<EnvelopeConfiguration> = this.constructorRef ?:
                    EnvelopeConfiguration::class.java.getDeclaredConstructor(
                        Map::class.java,
                        EnvelopeBufferConfiguration::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                categories,
                bufferDefaults,
                outboundEnabled,
                mask0,
                null
            )
        }
    }

    /**
     * A null categories map is handed to its adapter as it is, while a null envelope is rejected
     * outright.
     */
    override fun toJson(writer: JsonWriter, value_: EnvelopeConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categories")
        nullableMapOfStringEnvelopeCategoryConfigurationAdapter.toJson(writer, value_.categories)
        writer.name("bufferDefaults")
        envelopeBufferConfigurationAdapter.toJson(writer, value_.bufferDefaults)
        writer.name("outboundEnabled")
        booleanAdapter.toJson(writer, value_.outboundEnabled)
        writer.endObject()
    }
}
