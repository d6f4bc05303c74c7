package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import i70.c_2

import java.lang.reflect.Constructor

/**
 * Both keys go through non-null adapters, so a JSON null for either throws; an absent key instead
 * leaves its bit set.
 */
public class MediaServiceConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaServiceConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.a("client", "extras")

    private val defaultServiceClientDefinitionAdapter: JsonAdapter<DefaultServiceClientDefinition> =
            moshi.f(DefaultServiceClientDefinition::class.java, emptySet(), "client")

    private val mediaExtrasAdapter: JsonAdapter<MediaExtras> =
            moshi.f(MediaExtras::class.java, emptySet(), "extras")

    @Volatile
    private var constructorRef: Constructor<MediaServiceConfiguration>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"MediaServiceConfiguration"})"

    override fun fromJson(reader: JsonReader): MediaServiceConfiguration {
        reader.beginObject()
        var clientValue: DefaultServiceClientDefinition? = null
        var extrasValue: MediaExtras? = null
        var mask0 = -1
        while (reader.r()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.W0()
                    reader.skipValue()
                }
                0 -> {
                    clientValue = defaultServiceClientDefinitionAdapter.fromJson(reader)
                        ?: throw c_2.x("client", "client", reader
                        )
                    // Clears bit 0 (client); the 0xFFFFFFFD mask below clears bit 1 (extras).
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    extrasValue = mediaExtrasAdapter.fromJson(reader)
                        ?: throw c_2.x("extras", "extras", reader
                        )
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC means both client and extras were present. With only client, mask0 is
        // 0xFFFFFFFE and the reflective constructor receives a null extrasValue with bit 1 set.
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
            MediaExtras::class.java, Int::class.javaPrimitiveType!!, c_2.c
        )
                .also {
                    // Concurrent first calls may each look this up; either Constructor works and
                    // the last write stays.
                    this.constructorRef = it
                }
        return localConstructor.newInstance(clientValue, extrasValue, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: MediaServiceConfiguration?) {
        if (value === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.U("client")
        defaultServiceClientDefinitionAdapter.toJson(writer, value.client)
        writer.U("extras")
        mediaExtrasAdapter.toJson(writer, value.extras)
        writer.D()
    }
}
