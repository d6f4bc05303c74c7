/*
 * Maps ConnectionConfiguration to and from a JSON object with one nested key,
 * connectionManagerExtras, whose content goes through the Moshi adapter for
 * ConnectionConfigurationExtras. fromJson clears bit 0 of mask0 when the key is read. A missing
 * key sends construction through a reflective constructor that is looked up once, cached in
 * constructorRef and given the mask.
 */
package com.jalnovo.sdk.internal.eventedge.eventedge.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConnectionConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConnectionConfiguration>() {
    /**
     * Any other key gets -1 from selectName and is skipped together with its value, nested objects
     * included.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("connectionManagerExtras")

    private val connectionConfigurationExtrasAdapter:
            JsonAdapter<ConnectionConfigurationExtras> =
            moshi.adapter(ConnectionConfigurationExtras::class.java, emptySet(),
                    "connectionManagerExtras")

    @Volatile
    private var constructorRef: Constructor<ConnectionConfiguration>? = null

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("ConnectionConfiguration").append(')')
        }

    override fun fromJson(reader: JsonReader): ConnectionConfiguration {
        var connectionManagerExtras: ConnectionConfigurationExtras? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A nested JSON null throws via Util.unexpectedNull rather than being treated as a
                // missing key.
                0 -> {
                    // connectionManagerExtras
                    connectionManagerExtras = connectionConfigurationExtrasAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("connectionManagerExtras", "connectionManagerExtras",
                                    reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} leaves mask0 at -1, so null is passed with mask -1 to the reflective
        // constructor, where the set bit 0 marks the argument as absent for Kotlin's
        // default-argument handling.
        return if (mask0 == 0xfffffffe.toInt()) {
            ConnectionConfiguration(
                    connectionManagerExtras = connectionManagerExtras!!
            )
        } else {
            val localConstructor: Constructor<ConnectionConfiguration> =
                    constructorRef ?:
                    ConnectionConfiguration::class.java.getDeclaredConstructor(
                            ConnectionConfigurationExtras::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            localConstructor.newInstance(
                    connectionManagerExtras,
                    mask0, //mask0
                    null //DefaultConstructorMarker
            )
        }
    }

    /**
     * Throws on a null value; the nested object is written by the extras adapter, so its two keys
     * always appear inside connectionManagerExtras.
     */
    override fun toJson(writer: JsonWriter, value: ConnectionConfiguration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("connectionManagerExtras")
        connectionConfigurationExtrasAdapter.toJson(writer, value.connectionManagerExtras)
        writer.endObject()
    }
}
