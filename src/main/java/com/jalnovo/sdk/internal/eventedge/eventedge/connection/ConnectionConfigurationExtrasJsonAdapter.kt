/*
 * Converts ConnectionConfigurationExtras to and from a JSON object that has a boolean key and a
 * string-to-string map key. In fromJson, each key that is found clears its own bit in mask0. When
 * both keys were read, the data class constructor is called directly. Otherwise a cached
 * reflective constructor receives the mask, so absent keys take their declared defaults of true
 * and an empty map.
 */
package com.jalnovo.sdk.internal.eventedge.eventedge.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConnectionConfigurationExtrasJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConnectionConfigurationExtras>() {
    private val options: JsonReader.Options = JsonReader.Options.of("httpFallbackEnabled",
            "regionPrefix")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "httpFallbackEnabled")

    /**
     * Types.newParameterizedType builds the Map<String, String> type so Moshi returns a map
     * adapter with string keys and values.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    String::class.java), emptySet(), "regionPrefix")

    @Volatile
    private var constructorRef: Constructor<ConnectionConfigurationExtras>? = null

    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("ConnectionConfigurationExtras").append(')')
        }

    override fun fromJson(reader: JsonReader): ConnectionConfigurationExtras {
        // false is a placeholder that reaches the object only on the reflective path, where the
        // still-set bit 0 makes the constructor use the default true instead.
        var httpFallbackEnabled: Boolean? = false
        var regionPrefix: Map<String, String>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // httpFallbackEnabled
                    httpFallbackEnabled = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("httpFallbackEnabled", "httpFallbackEnabled",
                                    reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // regionPrefix
                    regionPrefix = mapOfStringStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("regionPrefix", "regionPrefix", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared. Example: {"regionPrefix": {}} gives mask0 =
        // -1 and 0xfffffffd = 0xfffffffd, so the else branch runs and httpFallbackEnabled ends up
        // true, not false.
        return if (mask0 == 0xfffffffc.toInt()) {
            ConnectionConfigurationExtras(
                    httpFallbackEnabled = httpFallbackEnabled!!,
                    regionPrefix = regionPrefix!!
            )
        } else {
            // The parameter list is Boolean, Map, the int mask and the marker, in that order,
            // matching the newInstance arguments below.
            val localConstructor: Constructor<ConnectionConfigurationExtras> =
                    constructorRef ?:
                    ConnectionConfigurationExtras::class.java.getDeclaredConstructor(
                            Boolean::class.javaPrimitiveType,
                            Map::class.java,  Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            localConstructor.newInstance(
                    httpFallbackEnabled,
                    regionPrefix,
                    mask0, //mask0
                    null //DefaultConstructorMarker
            )
        }
    }

    /**
     * Both keys are always written, even when they hold their default values.
     */
    override fun toJson(writer: JsonWriter, value: ConnectionConfigurationExtras?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("httpFallbackEnabled")
        booleanAdapter.toJson(writer, value.httpFallbackEnabled)
        writer.name("regionPrefix")
        mapOfStringStringAdapter.toJson(writer, value.regionPrefix)
        writer.endObject()
    }
}
