/*
 * Converts between JSON objects and EventEdgeConfiguration, passing each of its three properties
 * to an adapter taken from the shared Moshi instance. fromJson reads the keys once, fills one
 * local per property and clears one bit of mask0 for each key it finds. The mask then picks the
 * constructor: a direct call when every key was read, or a reflective constructor that also takes
 * the mask. That constructor is cached in constructorRef after the first lookup, and toJson always
 * writes all three keys in a fixed order.
 */
package com.jalnovo.sdk.internal.eventedge.eventedge

import com.jalnovo.sdk.internal.eventedge.configuration.eventedge.EnvelopeConfiguration
import com.jalnovo.sdk.internal.eventedge.eventedge.connection.ConnectionConfiguration
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventEdgeConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventEdgeConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("connection",
            "edgeManagerExtras", "envelope")

    private val connectionConfigurationAdapter: JsonAdapter<ConnectionConfiguration> =
            moshi.adapter(ConnectionConfiguration::class.java, emptySet(), "connection")

    private val eventEdgeExtrasAdapter: JsonAdapter<EventEdgeExtras> =
            moshi.adapter(EventEdgeExtras::class.java, emptySet(), "edgeManagerExtras")

    private val envelopeConfigurationAdapter: JsonAdapter<EnvelopeConfiguration> =
            moshi.adapter(EnvelopeConfiguration::class.java, emptySet(), "envelope")

    /**
     * Volatile so a constructor stored by one thread is seen by others; threads racing on first
     * use may each look it up and store the same result.
     */
    @Volatile
    private var constructorRef: Constructor<EventEdgeConfiguration>? = null

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("EventEdgeConfiguration").append(')')
        }

    override fun fromJson(reader: JsonReader): EventEdgeConfiguration {
        var connection: ConnectionConfiguration? = null
        var edgeManagerExtras: EventEdgeExtras? = null
        var envelope: EnvelopeConfiguration? = null
        // All bits start set; bit 0, 1 or 2 is cleared when connection, edgeManagerExtras or
        // envelope is read, and a repeated key overwrites its local while its bit stays cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the three keys throws via Util.unexpectedNull
                // instead of counting as absent.
                0 -> {
                    // connection
                    connection = connectionConfigurationAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("connection", "connection", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // edgeManagerExtras
                    edgeManagerExtras = eventEdgeExtrasAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("edgeManagerExtras", "edgeManagerExtras",
                                    reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // envelope
                    envelope = envelopeConfigurationAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("envelope", "envelope", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, so this branch runs only when all
        // three keys were read and the !! assertions hold; a body with only connection leaves
        // 0xfffffffe and takes the else branch.
        return if (mask0 == 0xfffffff8.toInt()) {
            EventEdgeConfiguration(
                    connection = connection!!,
                    edgeManagerExtras = edgeManagerExtras!!,
                    envelope = envelope!!
            )
        } else {
            // Looks up Kotlin's default-argument constructor: the three properties, an int mask
            // and a marker type, where set mask bits mark which arguments were absent and passed
            // as null.
            val localConstructor: Constructor<EventEdgeConfiguration> =
                    constructorRef ?: EventEdgeConfiguration::class.java.getDeclaredConstructor(
                            ConnectionConfiguration::class.java,  EventEdgeExtras::class.java,
                            EnvelopeConfiguration::class.java,  Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            localConstructor.newInstance(
                    connection,
                    edgeManagerExtras,
                    envelope,
                    mask0, //mask0
                    null //DefaultConstructorMarker
            )
        }
    }

    /**
     * Null is rejected; wrapping the adapter with nullSafe() writes JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value: EventEdgeConfiguration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("connection")
        connectionConfigurationAdapter.toJson(writer, value.connection)
        writer.name("edgeManagerExtras")
        eventEdgeExtrasAdapter.toJson(writer, value.edgeManagerExtras)
        writer.name("envelope")
        envelopeConfigurationAdapter.toJson(writer, value.envelope)
        writer.endObject()
    }
}
