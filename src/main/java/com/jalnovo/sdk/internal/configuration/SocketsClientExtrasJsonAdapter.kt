/*
 * Converts SocketsClientExtras to and from a JSON object with four keys: three string-to-string
 * maps and a string list. One shared map adapter handles all three map fields, and a list adapter
 * handles supportedProtocols. fromJson clears one mask bit for each key it reads. With all four
 * present it calls the constructor directly; otherwise it passes the mask to a cached reflective
 * constructor, so absent fields get their declared defaults. toJson writes every field back out.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class SocketsClientExtrasJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SocketsClientExtras>() {
    /**
     * selectName returns 0 to 3 in this order, and the when branches and mask bits 1, 2, 4 and 8
     * follow the same order; unknown keys return -1 and are skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "protocolHeaders",
        "regionalEndpointMapping",
        "supportedProtocols",
        "pairedConnectionEndpointMapping"
    )

    /**
     * This adapter is created with the name protocolHeaders, but the same instance also reads and
     * writes regionalEndpointMapping and pairedConnectionEndpointMapping.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            String::class.java
        ),
        emptySet(),
        "protocolHeaders"
    )
    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "supportedProtocols"
    )

    /**
     * Volatile, so a constructor cached by one thread is seen by the others; threads that race on
     * the first call may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<SocketsClientExtras>? = null
    override fun toString(): String = "GeneratedJsonAdapter(SocketsClientExtras)"

    override fun fromJson(reader: JsonReader): SocketsClientExtras {
        var protocolHeaders: Map<String, String>? = null
        var regionalEndpointMapping: Map<String, String>? = null
        var supportedProtocols: List<String>? = null
        var pairedConnectionEndpointMapping: Map<String, String>? = null
        // -1 has every bit set and each branch clears only its own bit; a key seen twice keeps the
        // later value, and its bit stays cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws through Util.unexpectedNull, while an empty object gives
                    // an empty map and is accepted.
                    protocolHeaders = mapOfStringStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "protocolHeaders",
                            "protocolHeaders",
                            reader
                        )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    regionalEndpointMapping = mapOfStringStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "regionalEndpointMapping",
                            "regionalEndpointMapping",
                            reader
                        )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    supportedProtocols = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "supportedProtocols",
                            "supportedProtocols",
                            reader
                        )
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    pairedConnectionEndpointMapping = mapOfStringStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pairedConnectionEndpointMapping",
                            "pairedConnectionEndpointMapping",
                            reader
                        )
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 is -16, all bits set except the four low ones, so every key was read and each
        // cast below holds a non-null value.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            return SocketsClientExtras(
                protocolHeaders = protocolHeaders as Map<String, String>,
                regionalEndpointMapping = regionalEndpointMapping as Map<String, String>,
                supportedProtocols = supportedProtocols as List<String>,
                pairedConnectionEndpointMapping = pairedConnectionEndpointMapping as Map<String, String>
            )
        } else {
            // Example: a body with only supportedProtocols gives -1 and not 4 = -5, so this path
            // runs. protocolHeaders then falls back to the two-entry json/protobuf map, and the
            // other maps default to empty.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SocketsClientExtras> =
                constructorRef
                    ?: SocketsClientExtras::class.java.getDeclaredConstructor(
                        /* p1 = */ Map::class.java,
                        /* p2 = */ Map::class.java,
                        /* p3 = */ List::class.java,
                        /* p4 = */ Map::class.java,
                        /* p5 = */ Int::class.javaPrimitiveType,
                        /* p6 = */ Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        constructorRef = it
                    }
            return localConstructor.newInstance(
                /* p1 = */ protocolHeaders,
                /* p2 = */ regionalEndpointMapping,
                /* p3 = */ supportedProtocols,
                /* p4 = */ pairedConnectionEndpointMapping,
                /* p5 = */ mask0,
                /* p6 = */ null
            )
        }
    }

    /**
     * Always writes all four keys, so defaults such as the two protocolHeaders entries appear in
     * the output even when the input left them out.
     */
    override fun toJson(writer: JsonWriter, value: SocketsClientExtras?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("protocolHeaders")
        mapOfStringStringAdapter.toJson(writer, value.protocolHeaders)
        writer.name("regionalEndpointMapping")
        mapOfStringStringAdapter.toJson(writer, value.regionalEndpointMapping)
        writer.name("supportedProtocols")
        listOfStringAdapter.toJson(writer, value.supportedProtocols)
        writer.name("pairedConnectionEndpointMapping")
        mapOfStringStringAdapter.toJson(writer, value.pairedConnectionEndpointMapping)
        writer.endObject()
    }
}
