/*
 * Converts MediaServiceConfiguration, which pairs a client definition with its MediaExtras, to and
 * from JSON, reading the keys client and extras through delegate adapters. Each key read clears
 * its bit in an int mask. With both keys present, the constructor is called directly. Otherwise
 * the mask goes to the cached Kotlin defaults constructor, so missing properties take their
 * declared defaults. Unknown keys are skipped, and a JSON null for either key throws.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class MediaServiceConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaServiceConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("client", "extras")

    private val defaultServiceClientDefinitionAdapter: JsonAdapter<DefaultServiceClientDefinition> =
            moshi.adapter(DefaultServiceClientDefinition::class.java, emptySet(), "client")

    private val mediaExtrasAdapter: JsonAdapter<MediaExtras> =
            moshi.adapter(MediaExtras::class.java, emptySet(), "extras")

    @Volatile
    private var constructorRef: Constructor<MediaServiceConfiguration>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"MediaServiceConfiguration"})"

    override fun fromJson(reader: JsonReader): MediaServiceConfiguration {
        reader.beginObject()
        var clientValue: DefaultServiceClientDefinition? = null
        var extrasValue: MediaExtras? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    clientValue = defaultServiceClientDefinitionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("client", "client", reader
                        )
                    // 0xFFFFFFFE is -2 and clears bit 0 for client; a JSON null never gets here
                    // because it throws above.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    extrasValue = mediaExtrasAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extras", "extras", reader
                        )
                    // 0xFFFFFFFD is -3 and clears bit 1 for extras.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -4, meaning both bits are cleared. Example: JSON with only extras gives -1
        // and -3 = -3, which fails this test and takes the reflective path.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MediaServiceConfiguration(
                client = clientValue as DefaultServiceClientDefinition,
                extras = extrasValue as MediaExtras
            )
        }
// ktlint-disable max-line-length
        @Suppress("unchecked_cast", "ConvertPlatformExpectedActual") val localConstructor = this.constructorRef ?:
        MediaServiceConfiguration::class.java.getDeclaredConstructor(DefaultServiceClientDefinition::class.java,
            MediaExtras::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER
        )
                .also {
                    this.constructorRef = it
                }
        // Passes the values, the mask and a null marker; for each bit still set, the defaults
        // constructor ignores the null value and uses the declared default.
        return localConstructor.newInstance(clientValue, extrasValue, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: MediaServiceConfiguration?) {
        if (value === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes both keys in the same order as fromJson's options; a null value was rejected
        // above.
        writer.beginObject()
        writer.name("client")
        defaultServiceClientDefinitionAdapter.toJson(writer, value.client)
        writer.name("extras")
        mediaExtrasAdapter.toJson(writer, value.extras)
        writer.endObject()
    }
}
