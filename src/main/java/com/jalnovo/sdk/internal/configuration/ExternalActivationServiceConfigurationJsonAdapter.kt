/*
 * Reads and writes an ExternalActivationServiceConfiguration as a JSON object with the keys client
 * and extras, handing each value to the Moshi adapter for its type. fromJson walks the object key
 * by key and records in a bit mask which keys it read. It then calls either the plain constructor
 * or a cached reflective one that lets the class fill in missing values. toJson writes both keys
 * in a fixed order.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor


@Suppress("unused")
class ExternalActivationServiceConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExternalActivationServiceConfiguration>() {

    /**
     * The order here fixes the indices that selectName returns: 0 for client, 1 for extras.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "client",
            "extras")

    private val defaultServiceClientDefinitionAdapter: JsonAdapter<DefaultServiceClientDefinition> = moshi.adapter(DefaultServiceClientDefinition::class.java, emptySet(), "client")

    private val nullServiceExtrasAdapter: JsonAdapter<NullServiceExtras> = moshi.adapter(NullServiceExtras::class.java, emptySet(), "extras")

    /**
     * Looked up on the first read that lacks a key, then reused; volatile so other threads see the
     * stored value.
     */
    @Volatile
    private var constructorRef: Constructor<ExternalActivationServiceConfiguration>? = null

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("ExternalActivationServiceConfiguration").append(')')
    }

    override fun fromJson(reader: JsonReader): ExternalActivationServiceConfiguration {
        // Every bit starts set and each key read clears its own bit, so with both keys present the
        // mask ends as -1 & ~1 & ~2 = -4. A repeated key overwrites the earlier value and clears
        // the same bit again.
        var mask = -1
        var clientVal: DefaultServiceClientDefinition? = null
        var extrasVal: NullServiceExtras? = null

        reader.beginObject()
        @Suppress("DEPRECATION")
loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values instead of being
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for client throws instead of falling back to a
                    // default.
                    clientVal = defaultServiceClientDefinitionAdapter.fromJson(reader)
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
            return ExternalActivationServiceConfiguration(
                    client = clientVal as DefaultServiceClientDefinition,
                    extras = extrasVal as NullServiceExtras
            )
        } else {
            // Example: with extras missing the mask is -2 and bit 1 stays set, so the
            // default-argument constructor supplies extras' default; null goes to its marker
            // parameter.
            val localConstructor = constructorRef
                    ?: ExternalActivationServiceConfiguration::class.java.getDeclaredConstructor(DefaultServiceClientDefinition::class.java, NullServiceExtras::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                    clientVal,
                    extrasVal,
                    mask,
                    null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ExternalActivationServiceConfiguration?
    ) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("client")
        defaultServiceClientDefinitionAdapter.toJson(writer, value_.client)
        writer.name("extras")
        nullServiceExtrasAdapter.toJson(writer, value_.extras)
        writer.endObject()
    }
}
