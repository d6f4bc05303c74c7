/*
 * Reads and writes a SessionServiceConfiguration as a JSON object with the keys "client" and
 * "extras", and passes each value to a child adapter from Moshi. fromJson records in a bit mask
 * which keys appeared. When both appeared it calls the two-argument constructor; otherwise it
 * calls a cached reflective constructor and hands it the mask.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [SessionServiceConfiguration].
 */
@Suppress("unused")
public class SessionServiceConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SessionServiceConfiguration>() {

    /**
     * Key order fixes what selectName returns: 0 for "client", 1 for "extras", and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "client", "extras"
    )

    private val defaultServiceClientDefinitionAdapter: JsonAdapter<DefaultServiceClientDefinition> =
        moshi.adapter(
            DefaultServiceClientDefinition::class.java, emptySet(), "client"
        )

    private val nullServiceExtrasAdapter: JsonAdapter<NullServiceExtras> =
        moshi.adapter(
            NullServiceExtras::class.java, emptySet(), "extras"
        )

    @Volatile
    private var constructorRef: Constructor<SessionServiceConfiguration>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(SessionServiceConfiguration)"

    override fun fromJson(reader: JsonReader): SessionServiceConfiguration {
        var client: DefaultServiceClientDefinition? = null
        var extras: NullServiceExtras? = null

        // All bits start set; reading "client" clears bit 1 and reading "extras" clears bit 2, so
        // a bit still set marks an absent argument.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws the error from Util.unexpectedNull, and a
                    // repeated key overwrites the earlier value.
                    client = defaultServiceClientDefinitionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "client", "client", reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    extras = nullServiceExtrasAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "extras", "extras", reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 has every bit set except 1 and 2, so both keys were read and both locals hold values;
        // an empty object leaves -1.
        if (mask0 == -4) {
            return SessionServiceConfiguration(client!!, extras!!)
        } else {
            // The constructor is looked up once and cached; the mask tells it which arguments to
            // replace with their defaults.
            val localConstructor = constructorRef
                ?: SessionServiceConfiguration::class.java.getDeclaredConstructor(
                    DefaultServiceClientDefinition::class.java,
                    NullServiceExtras::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            return localConstructor.newInstance(
                client, extras, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SessionServiceConfiguration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("client")
        defaultServiceClientDefinitionAdapter.toJson(writer, value.client)
        writer.name("extras")
        nullServiceExtrasAdapter.toJson(writer, value.extras)
        writer.endObject()
    }
}
